package unnamed

import java.util.ConcurrentModificationException

/**
 * Class used by a [PersistentVectorBuilder] to iterate over elements stored in the data structure.
 *
 * Combines a [TrieIterator] that handles iterating over the trie with a simpler iterator that
 * iterates over the tail (which is really a separate part of the data structure).
 *
 * Also tracks changes to the builder, and throws a [ConcurrentModificationException] if the builder
 * is modified outside this iterator.
 */
class BuilderListIterator<T>(
    val builder: PersistentVectorBuilder<T>,
    index: Int
) : BaseListIterator<T>(index, builder.size), MutableListIterator<T> {

    // forward, reverse and remove must check for builder mod count changes
    private var modCount: Int = builder.modCount

    // null while the builder has no trie
    private var trieIterator: TrieIterator<out T>? = null

    // index of the last returned element, -1 if there is none to remove or set
    private var lastIndex: Int = -1

    init {
        initTrieIterator()
    }

    // forward, reverse and remove must check for builder mod count changes
    private fun checkForComodification() {
        if (modCount != builder.modCount) throw ConcurrentModificationException()
    }

    // remove must update iterator to last valid state
    private fun reset() {
        size = builder.size
        modCount = builder.modCount
        lastIndex = -1
        initTrieIterator()
    }

    private fun checkCanRemove() {
        if (lastIndex == -1) throw IllegalStateException()
    }

    private fun initTrieIterator() {
        val root = builder.root

        if (root == null) {
            trieIterator = null
            return
        }

        // Indices below rootSize live in the trie, the rest in the tail buffer; a start index in
        // the tail puts the trie iterator at its end.
        val rootSize = builder.size.tailOffset()
        val firstElementIndex = minOf(index, rootSize)
        // rootShift 10 gives 3 levels.
        val heightLevel = builder.rootShift / 5 + 1

        val trieIterator = trieIterator

        // Reuses the existing trie iterator instead of allocating a new one.
        if (trieIterator == null)
            this.trieIterator = TrieIterator<T>(root, firstElementIndex, rootSize, heightLevel)
        else
            trieIterator.reset(root, firstElementIndex, rootSize, heightLevel)
    }

    // adding resets the entire internal structure
    override fun add(element: T) {
        checkForComodification()
        builder.add(index, element)

        // The cursor moves past the inserted element; reset then forbids remove or set until next
        // or previous.
        index++
        reset()
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        checkForComodification()
        checkHasNext()

        lastIndex = index
        val trieIterator = trieIterator
        return if (trieIterator === null) {
            // trie size is 0, iterate over tail
            builder.buffer[index++] as T
        } else {
            if (trieIterator.hasNext()) {
                // trie is not fully iterated, iterate trie
                index++
                trieIterator.next()
            } else {
                // trie fully iterated, iterate tail
                builder.buffer[index++ - trieIterator.bufferOffset] as T
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun previous(): T {
        checkForComodification()
        checkHasPrevious()

        lastIndex = index - 1
        val trieIterator = trieIterator
        return if (trieIterator === null) {
            // trie size is 0, iterate over tail
            builder.buffer[--index] as T
        } else {
            // Index above bufferOffset means the previous element is still in the tail.
            if (index > trieIterator.bufferOffset) {
                // tail not fully iterated
                builder.buffer[--index - trieIterator.bufferOffset] as T
            } else {
                // iterate trie backwards
                index--
                trieIterator.previous()
            }
        }
    }

    // removing elements resets our internal state
    // and updates the trie and tail
    override fun remove() {
        checkForComodification()
        checkCanRemove()

        builder.removeAt(lastIndex)
        // After next(), lastIndex is index - 1, so the cursor steps back; after previous(), they
        // are equal and nothing moves.
        if (lastIndex < index) index = lastIndex
        reset()
    }

    // setting existing elements also resets our internal state
    override fun set(element: T) {
        checkForComodification()
        checkCanRemove()

        builder.set(lastIndex, element)
        // Size is unchanged, so lastIndex stays valid and set may repeat.
        modCount = builder.modCount
        initTrieIterator()
    }

}
