/*
 * Yields a node's child labels in index order, counting remains down from the child count so
 * indexes run 0 upward.
 */
package unnamed

class BitNameIterator(val viewNode: ViewNode) : Iterator<String> {
    var remains: Int = viewNode.childCount
    override fun hasNext(): Boolean = remains > 0

    override fun next(): String = viewNode.getChildLabel(viewNode.childCount - remains--)
}
