package unnamed

import java.util.Comparator
import kotlin.math.max

/**
 * Queue of nodes with a pending dispatch; the dispatch runs on the deepest nodes first.
 */
internal class LayoutNodeDirtyQueue {
    /**
     * Starts with room for 16 nodes and grows as needed.
     */
    private val dirtyNodes = GrowableVector<LayoutTreeNode>(arrayOfNulls(16), 0)
    private var sortedNodes: Array<LayoutTreeNode?>? = null

    /**
     * Runs the pending dispatch of every queued node and its subtree, then empties the queue.
     */
    fun processDirtyNodes() {
        // Sorted deepest first, so the backwards walk below dispatches the shallowest first;
        // depths 3, 1, 2 sort to 3, 2, 1 and depth 1 runs first.
        dirtyNodes.sortWith(DepthComparator)

        // copy the sorted nodes out so the queue can be cleared before dispatching
        var sortedSize = dirtyNodes.size
        // Taken out of the field during dispatch so a nested processDirtyNodes call allocates its
        // own array instead of overwriting this one.
        val sortedNodes = this.sortedNodes.let { cached ->
            if (cached == null || cached.size < sortedSize) {
                arrayOfNulls<LayoutTreeNode>(max(16, dirtyNodes.size))
            } else {
                cached
            }
        }.also { this.sortedNodes = null }

        for (i in 0 until sortedSize) {
            sortedNodes[i] = dirtyNodes.content[i] as LayoutTreeNode?
        }
        // Cleared before dispatching, so nodes scheduled by a dispatch land in the queue for the
        // next call.
        dirtyNodes.clear()

        while (--sortedSize >= 0) {
            val layoutNode = sortedNodes[sortedSize]!!
            // A node already handled through an ancestor's subtree, or queued twice, no longer
            // reads as pending and is skipped.
            if (layoutNode.isDispatchPending()) {
                clearNodeRecursive(layoutNode)
            }
        }

        this.sortedNodes = sortedNodes
    }

    private fun clearNodeRecursive(layoutNode: LayoutTreeNode) {
        // The flag is cleared only after dispatch, so the node still reads as pending while it
        // dispatches.
        layoutNode.dispatch()
        layoutNode.setDispatchPending(false)
        // we need to also clear the subtree
        val children = layoutNode.childNodes()
        val size = children.size
        if (size > 0) {
            val content = children.content
            var i = 0
            do {
                // Every child is dispatched whether or not it was queued.
                clearNodeRecursive(content[i] as LayoutTreeNode)
            } while (++i < size)
        }
    }

    /**
     * Returns the emptiness state of the queue's backing vector.
     */
    fun isEmpty(): Boolean = dirtyNodes.isEmpty()

    /**
     * Adds the specified [node] to the queue and marks its dispatch as pending.
     */
    fun scheduleNode(node: LayoutTreeNode) {
        // A node may be added twice; the second copy is skipped at processing time.
        dirtyNodes.add(node)
        node.setDispatchPending(true)
    }

    /**
     * Sets the queue to contain only the [node] to start with.
     */
    fun resetWithRoot(node: LayoutTreeNode) {
        // Nodes queued earlier leave the queue but keep their pending flag.
        dirtyNodes.clear()
        dirtyNodes.add(node)
        node.setDispatchPending(true)
    }

    /**
     * Removes the [node] from the queue.
     */
    fun removeNode(node: LayoutTreeNode) {
        // The node's pending flag stays as it is.
        dirtyNodes.remove(node)
    }

    companion object {
        private val DepthComparator = Comparator<LayoutTreeNode> { lhs, rhs ->
            rhs.depth().compareTo(lhs.depth()).let { depthDiff ->
                // nodes of equal depth are ordered by hash code
                if (depthDiff != 0) depthDiff else lhs.hashCode().compareTo(rhs.hashCode())
            }
        }
    }
}
