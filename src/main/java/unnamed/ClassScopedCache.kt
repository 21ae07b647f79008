package unnamed

/**
 * A [ClassValue] that creates a new [TypeCache] for each class passed to [computeValue].
 */
internal class ClassScopedCache<T : Any> : ClassValue<TypeCache<T>>() {

    /**
     * ClassValue caches this result, so each class keeps one cache.
     */
    override fun computeValue(type: Class<*>): TypeCache<T> {
        return TypeCache()
    }
}
