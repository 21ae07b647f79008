package unnamed

import android.app.Activity
import android.graphics.Rect

object WindowBoundsProvider {

    fun getWindowBounds(activity: Activity): Rect {
        // currentWindowMetrics needs API level 30 or higher.
        return activity.windowManager.currentWindowMetrics.bounds
    }
}
