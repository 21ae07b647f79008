/*
 * A continuation-backed scope that treats a child's ChildCancelledException as handled, while any
 * other child failure cancels this scope with that cause.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.internal.ChildCancelledException

internal class ChildCancelTolerantScope<T>(
  context: CoroutineContext,
  uCont: Continuation<T>
) : ResumableContinuation<T>(context, uCont) {
  override fun childCancelled(cause: Throwable): Boolean {
    if (cause is ChildCancelledException) {
      return true
    }
    return cancelWithCause(cause)
  }
}
