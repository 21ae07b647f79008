/*
 * Task handle that holds the Future currently running a task in an atomic reference. Two sentinel
 * FutureTasks, compared by identity, mark the terminal states. setFuture installs a future in a
 * compare-and-set loop: if the handle is finished, it drops the future; if the handle is disposed,
 * it cancels the new future at once. dispose swaps in DISPOSED and cancels whatever future was
 * there. isDisposed reports true for either sentinel.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public abstract class CancellableFuture extends AtomicReference<Future<?>> implements TaskHandle {
    private static final long serialVersionUID = 1811839108042568751L;

    /**
     * Never run; used only as identity markers stored in the reference.
     */
    public static final FutureTask<Void> FINISHED = new FutureTask<Void>(Actions.EMPTY_RUNNABLE, null);
    public static final FutureTask<Void> DISPOSED = new FutureTask<Void>(Actions.EMPTY_RUNNABLE, null);
    public final Runnable runnable;
    public Thread runner;

    public CancellableFuture(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void dispose() {
        Future<?> current = (Future) get();
        if ((current == FINISHED) || (current == DISPOSED)) {
            return;
        }
        if ((compareAndSet(current, DISPOSED)) && (current != null)) {
            boolean mayInterrupt;
            // Only interrupt when cancelled from a thread other than the one running the task
            if (this.runner != Thread.currentThread()) {
                mayInterrupt = true;
            } else {
                mayInterrupt = false;
            }
            current.cancel(mayInterrupt);
        }
    }

    public final void setFuture(Future<?> future) {
        Future<?> current;
        boolean mayInterrupt;
        for (; ; ) {
            current = (Future) get();
            if (current == FINISHED) {
                return;
            }
            if (current == DISPOSED) {
                break;
            }
            if (compareAndSet(current, future)) {
                return;
            }
        }
        // Interrupts only when called from a thread other than the recorded runner, so the task
        // never interrupts itself.
        if (this.runner != Thread.currentThread()) {
            mayInterrupt = true;
        } else {
            mayInterrupt = false;
        }
        future.cancel(mayInterrupt);
    }

    @Override
    public final boolean isDisposed() {
        Future<?> current = (Future) get();
        if ((current != FINISHED) && (current != DISPOSED)) {
            return false;
        }
        return true;
    }
}
