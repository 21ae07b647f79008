package unnamed

import java.util.NoSuchElementException

@Suppress("UNCHECKED_CAST")
internal fun <K, V> Map<K, V>.getOrThrow(key: K): V {
    if (this is VO0<*, *>) return (this as VO0<K, V>).n(key)
    val value = get(key)
    // A null value means "missing" only if the key is absent, so keys stored with a null value
    // return null.
    if (value == null && !containsKey(key)) {
        throw NoSuchElementException("Key $key is missing in the map.")
    }
    return value as V
}
