/*
 * An activity-result contract that opens LabelsActivity and reads back a list of labels. An input
 * of 1 sets HAS_SELECTED_LABELS to true, and any other number sets it to false. The result is null
 * unless it is RESULT_OK with an intent, which also covers a cancel.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.landeto.mf4411.domain.parking.Label
import com.landeto.mf4411.features.checkout.label.LabelsActivity

class LabelsActivityContract : ActivityResultContract<Int, List<Label>?>() {
    override fun createIntent(context: Context, input: Int): Intent =
        Intent(context, LabelsActivity::class.java).apply {
            putExtra("HAS_SELECTED_LABELS", input == 1)
        }

    override fun parseResult(resultCode: Int, intent: Intent?): ArrayList<Label>? = when {
        resultCode == Activity.RESULT_OK && intent != null ->
            intent.getParcelableArrayListExtra("labels")

        else -> null
    }
}
