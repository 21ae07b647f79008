package unnamed

import androidx.compose.ui.Modifier

internal class FocusedBoundsObserverNode(
    private var onPositioned: (LayoutNode?) -> Unit
) : Modifier.Node(), FocusTarget {
    override val key: Any
        get() = FocusedBoundsKey

    // Reports the bounds to this node's callback, then to the nearest ancestor of the same kind
    fun notifyFocusedBounds(focusedBounds: LayoutNode?) {
        onPositioned(focusedBounds)
        // Each parent forwards to its own parent, so every ancestor of this kind receives the
        // bounds.
        FocusUtils.findParent(this)?.notifyFocusedBounds(focusedBounds)
    }

    companion object FocusedBoundsKey
}
