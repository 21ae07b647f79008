/*
 * Walks a tree of SortKeyProvider nodes and reports each visible, vertically scrollable node
 * together with its nesting depth, bounds and coordinates. The walk starts from the children of
 * the given node. Nodes that fail the visibility or config checks, or whose bounds are empty, are
 * dropped together with everything beneath them. A scrollable node is reported, and its subtree is
 * then searched by a recursive call at the next depth. Depth therefore counts nested scrollable
 * nodes, not tree levels.
 */
package unnamed

internal val SortKeyProvider.children: List<SortKeyProvider>
    get() = childNodes(
        false,
        false,
        false
    )

private val SortKeyProvider.scrollCaptureScrollByAction: ((Vector2, jE<Vector2>) -> Any?)?
    get() = sM1.a(
        config(),
        qM1.a.u()
    )

private fun SortKeyProvider.canScrollVertically(): Boolean {
    val scrollByAction = scrollCaptureScrollByAction
    val verticalScrollAxisRange = sM1.a(
        config(),
        CM1.a.I()
    )

    // A node counts as scrollable only when the scroll action and the vertical range are both
    // present and the range maximum is above 0; a maximum of 0 does not count.
    return scrollByAction != null && verticalScrollAxisRange != null &&
        verticalScrollAxisRange.maxValue.invoke() > 0f
}

/**
 * A node is visible when isInvisible is false and its config lacks the CM1.a.n() entry.
 */
private val SortKeyProvider.isVisible: Boolean
    get() = !this.isInvisible() && !config().contains(
        CM1.a.n()
    )

// Depth-first walk that reports every visible, non-empty, vertically scrollable node and then searches inside it.
internal fun collectScrollCandidates(
    fromNode: SortKeyProvider,
    depth: Int = 0,
    onCandidate: (ScrollCandidate) -> Unit2
) {
    // The pending nodes start in a 16-slot array with a size of 0.
    val queue = jZ0<SortKeyProvider>(arrayOfNulls(16), 0)
    queue.e(
        queue.o(),
        fromNode.children
    )
    while (queue.r()) {
        val node = queue.w(queue.o() - 1)
        if (!node.isVisible || node.config().contains(
                CM1.a.f()
            )
        ) {
            continue
        }
        // A node without a coordinator ends in Checks.fail instead of being skipped.
        val coordinator = node.coordinator()
            ?: Checks.fail("Expected semantics node to have a coordinator.")
        val rootNode = coordinator.coordinates()
        val bounds = Vq0.b(pB0.c(rootNode))
        // Returning here without adding children prunes the whole subtree of an empty-bounds node.
        if (bounds.isEmpty()) {
            continue
        }
        if (node.canScrollVertically()) {
            // A scrollable node inside another one, starting from depth 0, is reported at depth 1
            // and the inner one at depth 2.
            val candidateDepth = depth + 1
            onCandidate(ScrollCandidate(node, candidateDepth, bounds, rootNode))
            collectScrollCandidates(node, depth = candidateDepth, onCandidate = onCandidate)
        } else {
            // Non-scrollable nodes pass their children on at the same depth.
            queue.e(
                queue.o(),
                node.children
            )
        }
    }
}
