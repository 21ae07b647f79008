/*
 * Adapts a lazy grid state to the scroll adapter contract, reading item counts, visible indices
 * and scroll offsets from the grid state. For a target item on screen it reports that item's
 * offset along the scroll axis. For an off-screen item it estimates the offset from the number of
 * lines between the item and the first visible item, times the average line size.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlin.math.max

class LazyListScrollAdapter2(
    val state: LazyGridState,
) : ScrollAdapter {

    override fun getItemCount(): Int {
        return state.layoutInfo.totalItemsCount
    }

    override fun ScrollScope.scrollToItem(index: Int, scrollOffset: Int) {
        state.snapToItemIndexInternal(index, scrollOffset, true)
    }

    override suspend fun scroll(block: suspend ScrollScope.() -> Unit) {
        state.scroll(block = block)
    }

    override fun getFirstVisibleItemIndex(): Int {
        // Falls back to index 0 when no items are visible.
        return state.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0
    }

    override fun getFirstVisibleItemScrollOffset(): Int {
        return state.firstVisibleItemScrollOffset
    }

    override fun getOffsetForItem(targetIndex: Int): Float {
        val layoutInfo = state.layoutInfo
        if (layoutInfo.visibleItemsInfo.isEmpty()) {
            return 0f
        }
        // The offset of the item we are looking for, null if it is not currently visible
        val targetOffset =
            layoutInfo.visibleItemsInfo.firstOrNull { it.index == targetIndex }?.run {
                if (layoutInfo.orientation == Orientation.Vertical) offset.y
                else offset.x
            }
        return if (targetOffset == null) {
            // The item is off-screen: estimate its distance from the number of lines between it
            // and the first visible item, using the average line size.
            val laneCount = state.slotsPerLine
            val avgHeight = averageCrossAxisSize(layoutInfo)
            val offsetForExtraLine =
                ((targetIndex - getFirstVisibleIndexOffset() + (laneCount - 1) * if (targetIndex < getFirstVisibleIndexOffset()) -1 else 1) / laneCount) * avgHeight
            // Subtracting the first visible item's scroll offset makes the estimate relative to
            // the current scroll position.
            return (1f * offsetForExtraLine) - getFirstVisibleItemScrollOffset()
        } else {
            targetOffset.toFloat()
        }
    }

    override fun getFirstVisibleIndexOffset(): Int {
        return state.firstVisibleItemIndex
    }

    private fun averageCrossAxisSize(layoutInfo: LazyGridLayoutInfo): Int {
        val vertical = layoutInfo.orientation == Orientation.Vertical
        val visibleItems = layoutInfo.visibleItemsInfo
        val indexMapper = LineIndexMapper(vertical, visibleItems)
        var totalSize = 0
        var totalLines = 0
        var currentIndex = 0
        // Groups consecutive visible items that share a row (vertical) or a column (horizontal)
        // into one line. A line's size is the largest size of its items along the scroll axis.
        // Items whose line index is -1 are skipped and not counted as lines.
        while (currentIndex < visibleItems.size) {
            val currentLineIndex = indexMapper.lineIndex(currentIndex)
            if (currentLineIndex == -1) {
                currentIndex += 1
                continue
            }
            var height = 0
            while (
                currentIndex < visibleItems.size && indexMapper.lineIndex(currentIndex) == currentLineIndex
            ) {
                height = max(
                    height,
                    if (vertical) visibleItems[currentIndex].size.height else visibleItems[currentIndex].size.width
                )
                currentIndex += 1
            }
            totalSize += height
            totalLines += 1
        }
        // Returns the integer mean line size plus the leading content padding; for example, lines
        // of 100 and 120 with padding 16 give 126.
        return totalSize / totalLines + layoutInfo.beforeContentPadding
    }

    private class LineIndexMapper(
        private val vertical: Boolean,
        private val visibleItems: List<LazyGridItemInfo>
    ) {

        fun lineIndex(itemIndex: Int): Int {
            return if (vertical) visibleItems[itemIndex].row else visibleItems[itemIndex].column
        }
    }
}
