/*
 * Adapts a LazyListState to the ScrollAdapter interface, reading counts and positions from the
 * state's layout info and handing scrolls to the state or to ScrollHelper.
 */
package unnamed

class LazyListScrollAdapter(
    val state: LazyListState,
) : ScrollAdapter {

    override fun getItemCount(): Int = state.layoutInfo.totalItemsCount

    override fun scrollToItem(
        scope: ScrollScope,
        index: Int,
        scrollOffset: Int
    ) {
        state.scrollToItem(index, scrollOffset, true)
    }

    override suspend fun animateScrollToItem(block: suspend ScrollScope.() -> Unit) {
        ScrollHelper.scroll(state = state, block = block)
    }

    override fun getFirstVisibleItemIndex(): Int {
        return state.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0
    }

    override fun getFirstVisibleItemScrollOffset(): Int {
        return state.firstVisibleItemScrollOffset
    }

    /**
     * Uses the real offset when the target is laid out, and estimates it otherwise: with average
     * size 100, zero viewport start offset, target 5, first visible index 2 and scroll offset 30,
     * the result is 100 × 3 − 30 = 270.
     */
    override fun getItemOffset(targetIndex: Int): Float {
        val layout = state.layoutInfo
        // Returning early here also keeps getAverageItemSize from dividing by a zero count of
        // visible items.
        if (layout.visibleItemsInfo.isEmpty()) return 0f

        // Items that are not visible are estimated from the average visible item size
        val offset =
            layout.visibleItemsInfo.firstOrNull { it.index == targetIndex }?.offset?.toFloat() ?: ((getAverageItemSize(
                layout
            ) * (targetIndex - getFirstVisibleItemCount())).toFloat() - getFirstVisibleItemScrollOffset())

        return offset
    }

    override fun getFirstVisibleItemCount(): Int {
        return state.firstVisibleItemIndex
    }

    fun getAverageItemSize(layoutInfo: LazyListLayoutInfo): Int {
        var totalSize = 0
        for (item in layoutInfo.visibleItemsInfo) {
            totalSize += item.size
        }
        return (totalSize / layoutInfo.visibleItemsInfo.size) + layoutInfo.viewportStartOffset
    }

}
