/*
 * Wraps an access-ordered LinkedHashMap: get and put move a key to the end, so entries iterate
 * from least to most recently used.
 */
package unnamed

internal class LruCache2<K : Any, V : Any>(
    initialCapacity: Int,
    loadFactor: Float
) {
    private val map = LinkedHashMap<K, V>(initialCapacity, loadFactor, true)

    operator fun get(key: K): V? = map[key]

    fun entries(): Set<Map.Entry<K, V>> = map.entries

    fun isEmpty() = map.isEmpty()

    fun put(key: K, value: V): V? = map.put(key, value)

    fun remove(key: K): V? = map.remove(key)
}
