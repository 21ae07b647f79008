/*
 * Frame callback that runs onFrame with the frame time and resumes the waiting coroutine with its
 * result, or with the exception it throws.
 */
package unnamed

import android.view.Choreographer
import kotlinx.coroutines.CancellableContinuation

class FrameCallbackResumer<R>(private val continuation: CancellableContinuation<R>, private val clock: ChoreographerFrameClock, private val onFrame: (Long) -> R) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        continuation.resumeWith(runCatching {
            onFrame(frameTimeNanos)
        })
    }
}
