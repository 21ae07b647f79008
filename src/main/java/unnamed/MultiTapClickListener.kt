/*
 * Counts taps using the monotonic elapsedRealtime clock, so wall-clock changes do not affect it.
 */
package unnamed

import android.os.SystemClock
import android.view.View

/**
 * Runs [onMultiTap] once a view was tapped [taps] times in a row, each tap within [maxDelayMillis]
 * of the one before; a slower tap starts the count again.
 */
class MultiTapClickListener(
    private val taps: Int,
    private val maxDelayMillis: Long = 500L,
    private val onMultiTap: () -> Unit,
) : View.OnClickListener {

    private var count = 0
    private var lastTap = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // With taps 3, taps at 0, 300 and 700 ms give counts 1, 2 and 3 and fire; a gap over 500
        // ms resets the count to 1.
        count = if (now - lastTap <= maxDelayMillis) count + 1 else 1
        lastTap = now
        if (count >= taps) {
            // The count resets so the next tap starts a fresh run.
            count = 0
            onMultiTap()
        }
    }
}
