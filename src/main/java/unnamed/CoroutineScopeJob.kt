/*
 * A coroutine that builds its block up front but starts it, cancellably, only when
 * onCancelComplete is invoked.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.intrinsics.startCoroutineCancellable

class CoroutineScopeJob<T>(
    parentContext: CoroutineContext,
    block: suspend CoroutineScope.() -> T
) : AbstractCoroutine<T>(parentContext, false) {
    /**
     * The block runs with this coroutine as its CoroutineScope receiver, and its result or
     * exception completes this coroutine.
     */
    private val continuation = block.createCoroutineUnintercepted(this, this)

    override fun onCancelComplete() {
        continuation.startCoroutineCancellable(this)
    }
}
