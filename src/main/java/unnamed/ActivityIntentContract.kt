/*
 * Wraps a fixed Intent as an activity-result contract: the Int input is ignored on launch, and the
 * result is true only for RESULT_OK and false for any other code.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class ActivityIntentContract(private val intent: Intent) : ActivityResultContract<Int, Boolean>() {
    override fun createIntent(context: Context, input: Int): Intent = intent
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return when (resultCode) {
            Activity.RESULT_OK -> true
            else -> false
        }
    }
}
