/*
 * Wraps a coroutine dispatcher so that at most parallelism submitted blocks run at once. Blocks go
 * into a shared queue, and up to parallelism Worker runnables are dispatched to the wrapped
 * dispatcher; each worker drains the queue. runningWorkers counts the allocated workers; it is
 * raised and lowered under lock and read without it as a fast check. Delays are forwarded to the
 * wrapped dispatcher's Delay, or to DefaultDelay if it has none.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class LimitedDispatcher(
    private val dispatcher: CoroutineDispatcher,
    private val parallelism: Int
) : CoroutineDispatcher(), Delay {

    // Delay of the wrapped dispatcher, or the default one when it has none
    private val delay: Delay = (dispatcher as? Delay) ?: DefaultDelay

    /**
     * Holds every submitted block until a worker takes it, first in, first out.
     */
    private val srcQueue = LockFreeTaskQueue<Runnable>(false)

    private val lock = Any()

    /**
     * Number of allocated workers, changed only through runningWorkersUpdater inside lock and
     * never above parallelism.
     */
    @Volatile
    private var runningWorkers: Int = 0

    private inner class Worker(private var task: Runnable) : Runnable {
        override fun run() {
            var fairnessCounter = 0
            while (true) {
                try {
                    task.run()
                } catch (e: Throwable) {
                    // A throwing task is reported, and the worker goes on to the next queued
                    // block.
                    handleCoroutineException(EmptyCoroutineContext, e)
                }
                // A null result means pollTask has already released this worker's slot.
                task = pollTask() ?: return

                // 16 is an arbitrary constant to emulate fairness.
                if (++fairnessCounter < 16 || !dispatcher.isDispatchNeeded(this@LimitedDispatcher)) continue
                // The re-dispatched worker keeps its slot and the task it already polled, so the
                // count stays the same.
                dispatcher.dispatch(this@LimitedDispatcher, this)
                return
            }
        }
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        delay.scheduleResumeAfterDelay(timeMillis, continuation)
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        return delay.invokeOnTimeout(timeMillis, block, context)
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        srcQueue.addLast(block)
        // The block is queued before the slot check, so a worker that is releasing its slot still
        // sees it. The unlocked read is a shortcut that tryAllocateWorker rechecks under lock.
        if (runningWorkersUpdater.get(this) < parallelism && tryAllocateWorker()) {
            // Another worker may already have taken the block; pollTask then returns null and
            // frees the slot just taken.
            val task = pollTask() ?: return
            val worker = Worker(task)
            dispatcher.dispatch(this, worker)
        }
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        srcQueue.addLast(block)
        if (runningWorkersUpdater.get(this) < parallelism && tryAllocateWorker()) {
            val task = pollTask() ?: return
            val worker = Worker(task)
            dispatcher.dispatchYield(this, worker)
        }
    }

    override fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        parallelism.checkParallelism()
        // Asking for equal or greater parallelism returns this dispatcher, because it already caps
        // lower; smaller values wrap it again.
        return if (parallelism >= this.parallelism) this else super.limitedParallelism(parallelism)
    }

    private fun tryAllocateWorker(): Boolean {
        synchronized(lock) {
            if (runningWorkersUpdater.get(this) < parallelism) {
                runningWorkersUpdater.incrementAndGet(this)
                return true
            }
        }
        return false
    }

    // Returns the next queued task, or releases this worker when the queue is empty
    private fun pollTask(): Runnable? {
        while (true) {
            srcQueue.removeFirstOrNull()?.let { return it }
            synchronized(lock) {
                runningWorkersUpdater.decrementAndGet(this)
                // Releasing the slot and checking the size share the lock with allocation. With
                // parallelism 1, a block queued while the only worker was finishing is seen here:
                // the count goes back up and the loop takes the block.
                if (srcQueue.size == 0) return null
                runningWorkersUpdater.incrementAndGet(this)
            }
        }
    }

    companion object {
        /**
         * The updater finds the volatile Int field by the name "runningWorkers", so renaming that
         * field makes newUpdater fail at runtime.
         */
        @JvmField
        val runningWorkersUpdater: AtomicIntegerFieldUpdater<LimitedDispatcher> =
            AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher::class.java, "runningWorkers")
    }
}
