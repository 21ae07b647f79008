package unnamed

internal class SemanticsSnapshot(
    semanticsNode: SortKeyProvider,
    currentSemanticsNodes: NodeLookup<AdjustedSemanticsNode>
) {
    val layoutNode = semanticsNode.getLayoutNode()

    /**
     * Ids of the children that are among the current semantics nodes.
     */
    val nodeIds = IntSets.create()

    init {
        val children = semanticsNode.getChildren()
        // Children missing from currentSemanticsNodes are skipped, so nodeIds holds only the ids
        // found there.
        for (i in 0 until children.size) {
            val child = children[i]
            if (currentSemanticsNodes.contains(child.getId())) nodeIds.add(child.getId())
        }
    }
}
