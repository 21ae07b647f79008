/*
 * Keeps one computed serializer per Java class of the key, calling compute only when that class
 * has no entry yet.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

class ComputeCache<T>(
    private val compute: (TypeKey<*>) -> KSerializer<T>
) : Cache<T> {

    internal val cache = ConcurrentHashMap<Class<*>, CacheEntry<T>>()

    override fun get(key: TypeKey<Any>): KSerializer<T> =
        cache.getOrPut(javaClassOf(key), { CacheEntry(compute(key)) }).serializer
}
