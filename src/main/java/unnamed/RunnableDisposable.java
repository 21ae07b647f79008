/*
 * Wraps a Runnable in Qy1, and b runs the Runnable it is given. toString pairs i(), labeled
 * disposed, with the held value.
 */
package unnamed;

public final class RunnableDisposable extends Qy1<Runnable> {

    private static final long serialVersionUID = -8219729196779211169L;

    public RunnableDisposable(Runnable value) {
        super(value);
    }

    @Override
    public void b(Runnable onDisposeValue) {
        onDisposeValue.run();
    }

    @Override
    public String toString() {
        return "RunnableDisposable(disposed=" + i() + ", " + String.valueOf(get()) + ")";
    }
}
