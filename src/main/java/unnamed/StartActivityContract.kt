/*
 * Activity result contract that launches the caller's Intent unchanged and wraps the returned
 * result code and optional data Intent in an ActivityResult.
 */
package unnamed

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

public class StartActivityContract : ActivityResultContract<Intent, ActivityResult>() {

    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): ActivityResult = ActivityResult(
        resultCode = resultCode,
        data = intent
    )

    companion object
}
