/*
 * Sends a coroutine failure to the context's own exception handler if there is one, and otherwise
 * to the uncaught-exception path. If that handler itself throws, the two throwables are merged by
 * combineExceptions before the uncaught path receives them, so neither is lost.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    // The context's own handler goes first; without one, or if it fails, the uncaught handler takes over
    try {
        context[CoroutineExceptionHandler]?.let {
            it.handleException(context, exception)
            return
        }
    } catch (t: Throwable) {
        // Both the original failure and the handler's failure go on together.
        handleUncaughtCoroutineException(context, combineExceptions(exception, t))
        return
    }
    handleUncaughtCoroutineException(context, exception)
}

fun combineExceptions(originalException: Throwable, thrownException: Throwable): Throwable {
    // A handler that rethrows the very same exception is not wrapped, since it would only be
    // suppressed inside itself.
    if (originalException === thrownException) return originalException
    val combined =
        RuntimeException("Exception while trying to handle coroutine exception", thrownException)
    combined.addSuppressed(originalException)
    return combined
}
