/*
 * Makes read-only copies of lists and maps: empty inputs return the standard empty instances, one
 * element uses a singleton, and larger inputs copy into an unmodifiable ArrayList or
 * insertion-ordered LinkedHashMap.
 */
package unnamed

import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap

fun <T> List<T>.toImmutableList(): List<T> = when (size) {
    0 -> emptyList()
    1 -> Collections.singletonList(first())
    else -> Collections.unmodifiableList(ArrayList(this))
}

@Suppress("MagicNumber")
fun <K, V> Map<K, V>.toImmutableMap(): Map<K, V> = when (size) {
    0 -> emptyMap()
    1 -> entries.first().let { (key, value) ->
        Collections.singletonMap(key, value)
    }
    else -> Collections.unmodifiableMap(LinkedHashMap(this))
}
