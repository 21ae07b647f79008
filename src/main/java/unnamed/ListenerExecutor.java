/*
 * Reacts to a finished task only when it was canceled, and then hands a CanceledNotifier for
 * itself to the executor if a listener is still set.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ListenerExecutor implements TaskListener {
    public final Executor executor;
    /**
     * Guarded by lock; onComplete schedules nothing while this is null.
     */
    public CanceledCallback listener;
    public final Object lock = new Object();

    public ListenerExecutor(Executor executor, CanceledCallback onTokenCanceledListener) {
        this.executor = executor;
        this.listener = onTokenCanceledListener;
    }

    public static CanceledCallback getListener(ListenerExecutor listenerExecutor) {
        return listenerExecutor.listener;
    }

    public static Object getLock(ListenerExecutor listenerExecutor) {
        return listenerExecutor.lock;
    }

    @Override
    public final void onComplete(TaskResult task) {
        if (!task.isCanceled()) {
            return;
        }
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }
        // Runs after the synchronized block, so the executor is handed the notifier without this
        // lock held.
        this.executor.execute(new CanceledNotifier(this));
    }
}
