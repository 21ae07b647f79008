/*
 * Memoizes serializer lookups per class and list of type arguments, storing failures captured by
 * runCatching as well as successes. When an entry appears between the lookup and the store,
 * putIfAbsent keeps that entry and returns it instead of the new result.
 */
package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer

internal class MemoizingResolver<T>(
    private val compute: (KClass<Any>, List<KType>) -> KSerializer<T>,
) : Resolver<T> {

    private val cache = ClassScopedCache<ResolverCache<T>> ()

    override operator fun get(key: KClass<Any>, types: List<KType>): Result<KSerializer<T>> {
        val entryRef = cache[key.java]
        val classScopedCache = entryRef.reference.get() ?: entryRef.getOrSet { ResolverCache() }
        val typeKeys = types.map { type -> TypeKey(type) }
        return classScopedCache.map[typeKeys] ?: run {
            val result =  runCatching { compute(key, types) }
            classScopedCache.map.putIfAbsent(typeKeys, result) ?: result
        }
    }
}
