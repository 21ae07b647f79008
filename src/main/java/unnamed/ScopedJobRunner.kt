/*
 * Ties a coroutine to the composition lifecycle. onRemembered launches the task in a scope built
 * from the parent context. onForgotten and onAbandoned cancel the task with
 * LeftCompositionCancellationException and clear the job. A repeated onRemembered first cancels
 * any job that is still running and then launches a new one.
 */
package unnamed

import androidx.compose.runtime.LeftCompositionCancellationException
import androidx.compose.runtime.RememberObserver
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class ScopedJobRunner(
    parentCoroutineContext: CoroutineContext,
    private val task: suspend CoroutineScope.() -> Unit
) : RememberObserver {
    private val scope = CoroutineScope(parentCoroutineContext)

    private var job: Job? = null

    override fun onRemembered() {
        job?.cancel("Old job was still running!")
        job = scope.launch(block = task)
    }

    override fun onAbandoned() {
        job?.cancel(LeftCompositionCancellationException())
        job = null
    }

    override fun onForgotten() {
        job?.cancel(LeftCompositionCancellationException())
        job = null
    }
}
