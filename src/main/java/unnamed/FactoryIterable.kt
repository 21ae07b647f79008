/*
 * Iterates index-and-value pairs, building a fresh iterator on every pass.
 */
package unnamed

internal class FactoryIterable<T>(private val iteratorFactory: () -> Iterator<T>) : Iterable<IndexedValue<T>> {
    override fun iterator(): Iterator<IndexedValue<T>> = iteratorFactory().withIndex()
}
