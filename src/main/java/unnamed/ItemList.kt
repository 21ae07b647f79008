/*
 * Declares a read-only collection of Item values that can also be indexed by position.
 */
package unnamed

interface ItemList: Collection<Item> {
    operator fun get(index: Int): Item
}
