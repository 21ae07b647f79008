package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs [block] in a new scope bound to the caller's continuation and returns its result.
 */
suspend fun <R> runScoped(block: suspend CoroutineScope.() -> R): R =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        val scope = ChildCancelTolerantScope(continuation.context, continuation)
        // Returns the result directly when block finishes without suspending; otherwise the caller
        // suspends until the continuation is resumed.
        scope.startUndispatchedOrReturn(scope, block)
    }

/**
 * Creates a flow whose collection runs [block] in its own scope.
 */
fun <R> scopedFlow(block: suspend CoroutineScope.(FlowCollector<R>) -> Unit): EventFlow<R> = object: EventFlow<R> {
    // Each collect call runs block in a fresh scope, so work it launches is tied to that
    // collection.
    override suspend fun collect(collector: FlowCollector<R>) = runScoped {
        block(this, collector)
    }
}
