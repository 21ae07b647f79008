/*
 * Lets one tap through per view per MIN_CLICK_INTERVAL_MS, timing taps by elapsed time since boot.
 */
package unnamed

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

private const val MIN_CLICK_INTERVAL_MS = 500L

/**
 * Weak keys let a discarded view drop out of the map on its own.
 */
private val lastClickTimes = WeakHashMap<View, Long>()

/**
 * Guards against a double tap: true for a tap on this view, false for another tap within
 * MIN_CLICK_INTERVAL_MS of the last allowed one.
 */
fun View.isClickAllowed(): Boolean {
    val now = SystemClock.elapsedRealtime()
    val last = lastClickTimes[this]
    // Example: allowed taps at 0 ms, then 300 ms is refused, and 600 ms is allowed because 600 − 0
    // ≥ 500.
    if (last != null && now - last < MIN_CLICK_INTERVAL_MS) return false
    lastClickTimes[this] = now
    return true
}

/**
 * A top-level function with this signature would compile to the same JVM method as the extension,
 * so it needs its own JVM name.
 */
@JvmName("isViewClickAllowed")
fun isClickAllowed(view: View): Boolean = view.isClickAllowed()
