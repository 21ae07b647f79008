/*
 * Draws content in a SemanticsScope; the redraw and clipping flags default to false.
 */
package unnamed

internal interface ContentLayer : NodeProvider {
    fun SemanticsScope.drawContent()
    fun needsRedraw(): Boolean = false
    fun isClipped(): Boolean = false
}
