/*
 * Static helpers that act on an Activity's window. One colours the status bar and the other closes
 * the keyboard, which it hands to the package-level hideKeyboard function.
 */
package unnamed

import android.app.Activity
import android.view.WindowManager
import androidx.annotation.ColorInt

object ActivityUtils {

    /** Paints the status bar of [activity] with a colour value (not a resource id). */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, @ColorInt color: Int) {
        activity.window?.apply {
            // Translucent status has to be cleared and system-bar background drawing turned on,
            // otherwise the statusBarColor assignment has no visible effect.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = color
        }
    }

    /** Closes the soft keyboard of [activity], whichever view has the focus. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) = unnamed.hideKeyboard(activity)
}
