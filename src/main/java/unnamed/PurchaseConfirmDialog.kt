/*
 * Builds an alert dialog from the constructor values, and each button runs the action it was
 * given.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Asks to confirm a purchase: [message] with a confirm and a cancel button. */
class PurchaseConfirmDialog(
    private val title: String = "",
    private val message: String = "",
    private val positiveText: String = "",
    private val positiveAction: () -> Unit = {},
    private val negativeText: String = "",
    private val negativeAction: () -> Unit = {},
) : DialogFragment() {

    // Each button calls its lambda. AlertDialog then dismisses the dialog after either button.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) { _, _ -> positiveAction() }
            .setNegativeButton(negativeText) { _, _ -> negativeAction() }
            .create()
}
