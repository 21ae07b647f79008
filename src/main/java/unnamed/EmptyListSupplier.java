/*
 * Singleton that returns a new empty ArrayList on every call or apply, ignoring apply's argument;
 * emptyCallable uses an unchecked cast to offer the same instance for any element type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public enum EmptyListSupplier implements Callable<List<Object>>, Mapper<Object, List<Object>>
{
    INSTANCE;
    
    public static <T> Callable<List<T>> emptyCallable() {
        return (Callable<List<T>>)(Callable)EmptyListSupplier.INSTANCE;
    }
    
    @Override
    public List<Object> apply(final Object e) {
        return (List)new ArrayList();
    }
    
    @Override
    public List<Object> call() {
        return (List)new ArrayList();
    }
}
