/*
 * Provides a mutable map over a persistent hash trie, keeping a current root node and size that
 * every edit replaces. Reads and writes go to the root trie, keyed by the key's hashCode at shift
 * 0, and pass this builder in so the trie can report the replaced value and change the size. build
 * turns the current root and size into a PersistentHashMap, returning the cached one while the
 * root is unchanged. Each size assignment bumps modCount.
 */
package unnamed

/** A generic map builder */
internal open class PersistentHashMapBuilder<K, V>(private var builderMap: PersistentHashMap<K, V>) :
    AbstractMutableMap<K, V>() {

    /**
     * The keys, entries and values getters return a new view object on every call, each wrapping
     * this builder.
     */
    override val keys: MutableSet<K>
        get() = PersistentHashMapBuilderKeys(this)

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = PersistentHashMapBuilderEntries(this)

    override val values: MutableCollection<V>
        get() = PersistentHashMapBuilderValues(this)

    override fun containsKey(key: K) = root.containsKey(key.hashCode(), key, 0)

    override fun get(key: K) = root.get(key.hashCode(), key, 0)

    override fun put(key: K, value: V): V? {
        // The value is cleared first so that, if the trie never sets it, put returns null.
        previousValue = null
        root = root.put(key.hashCode(), key, value, 0, this)
        return previousValue
    }

    override fun clear() {
        @Suppress("UNCHECKED_CAST")
        root = TrieNode.EMPTY as TrieNode<K, V>
        size = 0
    }

    override fun putAll(from: Map<out K, V>) {
        val fromPersistentMap = from.let {
            (it as? PersistentHashMap<K, V>) ?: (it as? PersistentHashMapBuilder<K, V>)?.build()

        }
        // A persistent source, or another builder frozen with build, is merged trie-to-trie, while
        // any other map falls back to one put per entry.
        if (fromPersistentMap != null) {
            val intersectionCounter = DeltaCounter()
            val oldSize = size
            root = root.merge(fromPersistentMap.root, 0, intersectionCounter, this)
            // Keys present in both maps are counted once: old size 3, source size 2 and 1 shared
            // key give 4.
            val newSize = oldSize + fromPersistentMap.size - intersectionCounter.count
            if (oldSize != newSize) size = newSize
        } else {
            super.putAll(from)
        }
    }

    override fun remove(key: K): V? {
        previousValue = null
        @Suppress("UNCHECKED_CAST")
        root = root.remove(key.hashCode(), key, 0, this) ?: TrieNode.EMPTY as TrieNode<K, V>
        return previousValue
    }

    final override fun remove(key: K, value: V): Boolean {
        val oldSize = size
        @Suppress("UNCHECKED_CAST")
        root = root.remove(key.hashCode(), key, value, 0, this) ?: TrieNode.EMPTY as TrieNode<K, V>
        // True only when the trie removed the entry, which shows up as a size change.
        return oldSize != size
    }

    // ---------------------------- comodification counting ----------------------------

    var modCount: Int = 0

    open fun build(): PersistentHashMap<K, V> {
        // An unchanged root returns the same map instance instead of allocating a new one.
        if (root === builderMap.root)
            return builderMap

        // A fresh Ownership is created before the snapshot, so later edits use a different token
        // than the one in effect while the snapshot's nodes were built.
        ownership = Ownership()
        builderMap = PersistentHashMap(root, size)
        return builderMap
    }

    var root:TrieNode<K, V> = builderMap.root

    override var size: Int = builderMap.size
        set(value) {
            field = value
            modCount++
        }

    var ownership = Ownership()
    var previousValue: V? = null
}
