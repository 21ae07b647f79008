/*
 * Helpers that ask the input method manager to close the soft keyboard for a view's window.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {

    /** Closes the soft keyboard opened for [view]'s window; nothing happens for a null view. */
    @JvmStatic
    fun hideKeyboard(view: View?) {
        view?.let { hideKeyboard(it.context, it) }
    }

    @JvmStatic
    fun hideKeyboard(context: Context, view: View) {
        // A context without the service yields null through as?, and then nothing happens.
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
