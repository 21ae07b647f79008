/*
 * Returns the activity window's bounds, using current window metrics on API 30 and later and the
 * default display size before that.
 */
package unnamed

import android.app.Activity
import android.graphics.Rect
import android.os.Build

object WindowBoundsProvider {

    fun getWindowBounds(activity: Activity): Rect {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return activity.windowManager.currentWindowMetrics.bounds
        }
        val bounds = Rect()
        @Suppress("DEPRECATION")
        activity.windowManager.defaultDisplay.getRectSize(bounds)
        return bounds
    }
}
