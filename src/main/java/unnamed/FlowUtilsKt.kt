/*
 * Helpers that move a flow's emission into a given context and run a suspend block in the caller's
 * frame under another context's thread-context elements.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Delegates to asChannelFlow, so flows that are already fusible or channel-backed come back
 * unchanged.
 */
public fun <T> Flow<T>.withEmitContext(context: CoroutineContext): Flow<T> = asChannelFlow(context)

@PublishedApi
internal suspend fun <T, V> invokeUndispatched(
  newContext: CoroutineContext,
  value: V,
  countOrElement: Any = threadContextElements(newContext),
  block: suspend (V) -> T,
): T = suspendCoroutineUninterceptedOrReturn { uCont ->
  // Runs the block in the caller's frame with the thread context of newContext installed
  val oldValue = updateThreadContext(newContext, countOrElement)
  // The finally block restores the old thread context whether the block returns a result, returns
  // the suspend marker or throws.
  try {
    block.startCoroutineUninterceptedOrReturn(value, StackFrameContinuation(uCont, newContext))
  } finally {
    restoreThreadContext(newContext, oldValue = oldValue)
  }
}

/**
 * Only other flows are wrapped with the emit context; fusible or channel flows keep their own.
 */
@PublishedApi
internal fun <T> Flow<T>.asChannelFlow(emitContext: CoroutineContext): Flow<T> =
  when (this) {
    is FusibleFlow<T>, is ChannelFlow<T> -> this
    else -> ChannelFlowOperator(this, emitContext)
  }
