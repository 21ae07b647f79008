/*
 * Tracks whether this node is focused and its latest layout coordinates, and reports focused
 * bounds to the nearest FocusedBoundsObserverNode ancestor. setFocused and onCoordinatesChanged
 * share the focused and coordinates fields. While focused, attached coordinates are passed up and
 * detachment is reported as null; losing focus also reports null. When c2() is false, no ancestor
 * is looked up and nothing is reported.
 */
package unnamed

import androidx.compose.ui.d

internal class FocusNode : d.c(), KeyedNode, FocusChangeListener {
    private var isFocusable: Boolean = false

    private var focused = false
    private var coordinates: LayoutNode? = null

    override val traverseKey: Any
        get() = FocusChangeKey

    override fun a2(): Boolean = isFocusable

    override fun onCoordinatesChanged(coordinates: LayoutNode) {
        this.coordinates = coordinates
        // Coordinates are stored even when unfocused, so a later setFocused(true) can report them
        // at once.
        if (!this.focused) return
        if (coordinates.isAttached) {
            propagateCoordinates()
        } else {
            findParentFocusNode()?.notifyFocusedBounds(null)
        }
    }

    private fun findParentFocusNode(): FocusedBoundsObserverNode? =
        if (c2()) findNearestAncestor(this, FocusedBoundsObserverNode.FocusedBoundsKey) as? FocusedBoundsObserverNode
        else null

    private fun propagateCoordinates() {
        val coordinates = coordinates
        if (coordinates?.isAttached == true) {
            findParentFocusNode()?.notifyFocusedBounds(this.coordinates)
        }
    }

    fun setFocused(focus: Boolean) {
        // A call with the current value reports nothing.
        if (focus == focused) return

        if (!focus) {
            findParentFocusNode()?.notifyFocusedBounds(null)
        } else {
            // This runs before focused is set, and propagateCoordinates does not check the flag,
            // so gaining focus reports the stored bounds immediately.
            propagateCoordinates()
        }

        this.focused = focus


    }

    companion object FocusChangeKey

}
