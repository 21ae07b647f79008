/*
 * Queues TaskCallbacks and runs them against a Task, with lock guarding both the queue and the
 * draining flag. enqueue creates the deque on first use. drain returns at once if nothing was ever
 * queued or another drain is running; otherwise it polls and runs callbacks until the queue is
 * empty, so callbacks enqueued meanwhile are run by the active drain.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

public final class TaskQueue {
    public Queue pendingTasks;
    public boolean draining;
    public final Object lock = new Object();

    public final void enqueue(TaskCallback callback) {
        synchronized (this.lock) {
            if (this.pendingTasks == null) {
                this.pendingTasks = new ArrayDeque();
            }
            this.pendingTasks.add(callback);
        }
    }

    public final void drain(Task task) {
        synchronized (this.lock) {
            if (this.pendingTasks == null || this.draining) {
                return;
            }
            this.draining = true;
        }
        // Callbacks are run outside the lock; only polling is synchronized.
        while (true) {
            TaskCallback callback;
            synchronized (this.lock) {
                callback = (TaskCallback) this.pendingTasks.poll();
                if (callback == null) {
                    this.draining = false;
                    return;
                }
            }
            try {
                callback.handle(task);
            } catch (RuntimeException | Error e) {
                // Clearing draining before rethrowing lets a later drain resume, and callbacks not
                // yet polled stay queued.
                synchronized (this.lock) {
                    this.draining = false;
                }
                throw e;
            }
        }
    }
}
