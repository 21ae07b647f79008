/*
 * Iterates map entries from a buffer that holds each key followed by its value, moving the index
 * forward by two per entry.
 */
package unnamed

private class MapEntryIterator<K, V>(val parentIterator: PersistentIterator<K, V>) :
    AbstractMapIterator<K, V, MutableMap.MutableEntry<K, V>>() {

    override fun next(): MutableMap.MutableEntry<K, V> {
        Preconditions.assertTrue(hasNextKey())
        index = index + 2
        return SimpleEntry(parentIterator, buffer[index - 2], buffer[index - 1])
    }

}
