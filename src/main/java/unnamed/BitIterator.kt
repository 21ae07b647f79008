/*
 * Yields a node's children in index order; remains-- returns its old value, so three children give
 * indexes 0, 1, 2.
 */
package unnamed

class BitIterator(val viewNode: ViewNode) : Iterator<ViewNode> {
    var remains: Int = viewNode.childCount
    override fun hasNext(): Boolean = remains > 0

    override fun next(): ViewNode = viewNode.getChild(viewNode.childCount - remains--)
}
