/*
 * Passes the task's m() value to the owner's listener, if one is set. It holds the owner's lock so
 * the null check and the call happen together.
 */
package unnamed;

public final class ResultDeliveryRunnable implements Runnable {
    public final ResultOwner owner;
    public final Task task;

    public ResultDeliveryRunnable(ResultOwner owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (ResultOwner.getLock(this.owner)) {
            ResultOwner owner = this.owner;
            if (ResultOwner.getListener(owner) != null) {
                ResultOwner.getListener(owner).onResult(this.task.m());
            }
        }
    }
}
