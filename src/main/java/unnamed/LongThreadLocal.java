/*
 * Thread-local holder whose value starts at a boxed 0L in each thread.
 */
package unnamed;

public final class LongThreadLocal extends ThreadLocal {
    @Override
    public final Object initialValue() {
        return 0L;
    }
}
