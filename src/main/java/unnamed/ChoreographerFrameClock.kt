/*
 * Suspends the caller until the next frame, then resumes it with the result of onFrame run on that
 * frame's time. The callback goes through a ChoreographerDispatcher, from the constructor or else
 * the coroutine's interceptor, or straight to the choreographer.
 */
package unnamed

import android.view.Choreographer
import androidx.compose.runtime.MonotonicFrameClock
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

class ChoreographerFrameClock(val choreographer: Choreographer, private val dispatcher: ChoreographerDispatcher?) : MonotonicFrameClock {
    override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
        val dispatcher = dispatcher
            ?: coroutineContext[ContinuationInterceptor] as? ChoreographerDispatcher

        return suspendCancellableCoroutine { co ->
            val callback = FrameCallbackResumer(co, this, onFrame)
            // With no dispatcher, or one whose isDispatchNeeded() differs from this choreographer,
            // the choreographer gets the callback; cancellation removes it from the same place.
            if (dispatcher == null || dispatcher.isDispatchNeeded() != choreographer) {
                choreographer.postFrameCallback(callback)
                co.invokeOnCancellation { choreographer.removeFrameCallback(callback) }
            }
            else {
                dispatcher.postFrameCallback(callback)
                co.invokeOnCancellation(FrameCallbackRemover(dispatcher, callback))
            }
        }
    }
}
