/*
 * Read-only set view over the entries of y, with its size taken from y and membership checked by
 * looking up the key.
 */
package unnamed

class sj1<K, V>(
    val y: ij1<K, V>
) : AbstractSet<Map.Entry<K, V>>(),
    Um0<Map.Entry<K, V>> {

    override val size: Int
        get() = y.size

    override fun contains(element: Map.Entry<K, V>): Boolean {
        if (element !is Map.Entry<*, *>) return false
        val key = element.key
        val value = y[key]
        // A null lookup cannot tell a missing key from a null value, so an entry with a null value
        // matches only if y contains the key.
        if (value != null) return value == element.value
        if (element.value != null) return false
        return y.containsKey(key)
    }

    override fun iterator(): Iterator<Map.Entry<K, V>> =
        tj1(y.s())
}
