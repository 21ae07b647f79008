/*
 * Cancellation handler that takes a posted frame callback off its dispatcher, whatever the cause.
 */
package unnamed

import android.view.Choreographer

class FrameCallbackRemover(private val dispatcher: ChoreographerDispatcher, private val callback: Choreographer.FrameCallback) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) { dispatcher.removeFrameCallback(callback) }
}
