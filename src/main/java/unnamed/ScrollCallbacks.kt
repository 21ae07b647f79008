package unnamed

/**
 * Scroll callbacks.
 */
interface ScrollCallbacks {
    /**
     * The scroll overlay, if any.
     */
    val overlay: ScrollOverlay? get() = null

    /**
     * Called with the layout info.
     */
    fun ScrollScope.onLayout(layoutInfo: LayoutInfo)

    /**
     * Called when scrolling.
     */
    fun ScrollScope.onScroll(delta: Float, layoutInfo: LayoutInfo)

    /**
     * Called with the first visible item index.
     */
    fun ItemScope.onFirstVisibleItemChanged(
        firstVisibleItemIndex: Int
    )
}
