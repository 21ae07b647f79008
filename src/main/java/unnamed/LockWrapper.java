/*
 * Adapts a java.util.concurrent Lock to SimpleLock by forwarding lock and unlock to the wrapped
 * instance.
 */
package unnamed;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class LockWrapper implements SimpleLock {
    public final Lock lock;

    public LockWrapper(Lock lock) {
        this.lock = lock;
    }

    // Bit 0 of the mask replaces the given lock with a new ReentrantLock.
    public LockWrapper(Lock lock, int i, ConstructorMarker marker) {
        // For example, mask 1 ignores the passed lock and wraps a fresh ReentrantLock, while mask
        // 0 keeps the passed lock; the marker is unused.
        this((i & 1) != 0 ? new ReentrantLock() : lock);
    }

    public final Lock getLock() {
        return this.lock;
    }

    @Override
    public void lock() {
        this.lock.lock();
    }

    @Override
    public void unlock() {
        this.lock.unlock();
    }
}
