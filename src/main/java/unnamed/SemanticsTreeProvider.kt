/*
 * Each call to createSemanticsNode builds a new node on the root layout node with a fresh
 * SemanticsConfiguration.
 */
package unnamed

internal class SemanticsTreeProvider(
    private val rootNode: LayoutNode,
    private val outerSemanticsNode: SemanticsWrapper
) {

    fun createSemanticsNode(): SemanticsNode {
        return SemanticsNode(
            outerSemanticsNode,
            false,
            rootNode,
            SemanticsConfiguration()
        )
    }
}
