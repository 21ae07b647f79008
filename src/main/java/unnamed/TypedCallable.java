package unnamed;

import java.util.concurrent.Callable;

/**
 * A {@link Callable} whose {@code call()} throws no checked exception.
 */
public interface TypedCallable<T> extends Callable<T> {
    /**
     * Redeclared without throws Exception, so callers need no try/catch.
     */
    @Override
    T call();
}
