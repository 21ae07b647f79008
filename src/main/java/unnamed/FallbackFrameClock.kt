/*
 * Produces frames by suspending about 16 ms on the main dispatcher, then passing System.nanoTime
 * to the callback.
 */
package unnamed

import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal object FallbackFrameClock : MonotonicFrameClock {
    override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R =
        withContext(Dispatchers.Main) {
            // fake frame 16 ms
            delay(16)
            // The timestamp is read after the delay, so it marks when the frame fires.
            onFrame(System.nanoTime())
        }
}
