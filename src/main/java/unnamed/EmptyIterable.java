/*
 * Iterable whose iterator() always returns whatever IteratorProvider.get() supplies.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterable implements Iterable<Object> {
  @Override
  public Iterator<Object> iterator() {
    return IteratorProvider.get();
  }
}
