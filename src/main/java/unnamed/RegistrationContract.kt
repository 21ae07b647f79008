/*
 * Activity result contract that starts RegistrationActivity with the Int input under the "type"
 * extra; its result is true only when the activity finishes with RESULT_OK, and returned data is
 * ignored.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.landeto.mf4411.features.registration.RegistrationActivity

class RegistrationContract : ActivityResultContract<Int, Boolean>() {
    override fun createIntent(context: Context, input: Int): Intent {
        val intent = Intent(context, RegistrationActivity::class.java)
        intent.putExtra("type", input)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK
    }
}
