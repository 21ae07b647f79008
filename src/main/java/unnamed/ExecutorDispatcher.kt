/*
 * Turns a java.util.concurrent Executor into a coroutine dispatcher that also supports delays.
 * Each dispatched block goes straight to the executor. If the executor rejects it, the coroutine's
 * context is cancelled and the block runs on Dispatchers.IO instead. Delays and timeouts use the
 * executor's own scheduling only when it is a ScheduledExecutorService that accepts the task;
 * otherwise they fall back to DefaultExecutor. Equality and hashing follow the identity of the
 * wrapped executor, and close shuts it down only when it is an ExecutorService.
 */
package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DefaultExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelFutureOnCancellation

internal class ExecutorDispatcher(
    override val executor: Executor
) : CloseableDispatcher(), Delay {
    init {
        ExecutorCompat.enableRemoveOnCancel(executor)
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        try {
            trackTask()
            executor.execute(block)
        } catch (e: RejectedExecutionException) {
            trackTask()
            handleRejection(context, e)
            // The block still runs after its context is cancelled, so the coroutine can see the
            // cancellation and finish instead of never being resumed.
            Dispatchers.IO.dispatch(context, block)
        }
    }

    override fun toString(): String = executor.toString()

    fun handleRejection(context: CoroutineContext, e: RejectedExecutionException) {
        context.cancel(CancellationException("The task was rejected", e))
    }

    override fun scheduleResumeAfterDelay(
        timeMillis: Long,
        continuation: CancellableContinuation<Unit>
    ) {
        // A plain Executor gives null here, and so does a rejected schedule; either way the else
        // branch hands the delay to DefaultExecutor.
        val scheduledExecutor = executor as? ScheduledExecutorService
        val future =
            scheduledExecutor?.let { schedule(it, DispatchedResumeRunnable(this, continuation), continuation.context, timeMillis) }
        if (future != null) {
            // Cancel the scheduled task when the continuation is cancelled
            continuation.cancelFutureOnCancellation(future)
        } else {
            // Otherwise, fall back to a default executor
            DefaultExecutor.scheduleResumeAfterDelay(timeMillis, continuation)
        }
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext) : DisposableHandle {
        val scheduledExecutor = executor as? ScheduledExecutorService
        val future = scheduledExecutor?.let { schedule(it, block, context, timeMillis) }
        return when {
            future != null -> DisposableFutureHandle(future)
            // Fall back to a default executor
            else -> DefaultExecutor.invokeOnTimeout(timeMillis, block, context)
        }
    }

    /**
     * Returns null instead of throwing when the service rejects the task, after cancelling the
     * context, so both callers can fall back to DefaultExecutor.
     */
    fun schedule(scheduledExecutorService: ScheduledExecutorService,
        block: Runnable,
        context: CoroutineContext,
        timeMillis: Long): ScheduledFuture<*>? = try {
        scheduledExecutorService.schedule(block, timeMillis, TimeUnit.MILLISECONDS)
    } catch (e: RejectedExecutionException) {
        handleRejection(context, e)
        null
    }

    /**
     * Two dispatchers are equal only when they wrap the very same executor instance, which matches
     * the identity hash in hashCode.
     */
    override fun equals(other: Any?) = other is ExecutorDispatcher && other.executor === executor

    override fun hashCode() = System.identityHashCode(executor)

    /**
     * Other executors are left running; shutdown stops new tasks but lets tasks already submitted
     * finish.
     */
    override fun close() { (executor as? ExecutorService)?.shutdown() }
}
