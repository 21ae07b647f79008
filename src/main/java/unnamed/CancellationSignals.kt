/*
 * Links a launched coroutine to an Android CancellationSignal in both directions: cancelling the
 * signal cancels the job, and the job ending with any exception, including cancellation, cancels
 * the signal.
 */
package unnamed

import android.os.CancellationSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun CoroutineScope.launchCancellable(
    cancellationSignal: CancellationSignal,
    block: suspend CoroutineScope.() -> Unit,
) = launchCancellableImpl(cancellationSignal, block)

fun CoroutineScope.launchCancellableImpl(
    cancellationSignal: CancellationSignal,
    block: suspend CoroutineScope.() -> Unit,
): Job {
    val job = launch(block = block)
    // A normal completion gives null here, so the signal is left as it is.
    job.invokeOnCompletion { ex ->
        if (ex != null) cancellationSignal.cancel()
    }
    cancellationSignal.setOnCancelListener {
        job.cancel()
    }
    return job
}
