/*
 * Tree node contract: label, info, expansion state, indexed children; isExpandable defaults to
 * false.
 */
package unnamed

interface ViewNode {
    val label: String
    val info: iN1
    val isExpanded: Boolean
    val childCount: Int

    val isExpandable: Boolean
        get() = false

    fun getChildLabel(index: Int): String

    fun getChild(index: Int): ViewNode

    fun isChildSelected(index: Int): Boolean
}
