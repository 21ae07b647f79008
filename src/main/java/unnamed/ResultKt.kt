/*
 * Stores a Result as a raw state object and reads it back: failures become FailedState, successes
 * stay unwrapped, or become CancellableValue when a cancellation callback is given.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellableContinuation

@Suppress("UNCHECKED_CAST")
internal fun <T> recoverResult(state: Any?, uCont: Continuation<T>): Result<T> =
    if (state is FailedState) {
        Result.failure(state.cause)
    } else {
        Result.success(state as T)
    }

// Success values are stored unwrapped, failures as FailedState.
internal fun <T> Result<T>.toResult(caller: CancellableContinuation<*>): Any? {
    return exceptionOrNull()?.let { FailedState(it) } ?: getOrNull()
}

internal fun <T> Result<T>.toResultWithCancellation(
    onCancellation: ((cause: Throwable) -> Unit)? = null,
): Any? = exceptionOrNull()?.let { FailedState(it) }
    ?: onCancellation?.let { CancellableValue(value = getOrNull(), onCancellation = onCancellation) }
    ?: getOrNull()
