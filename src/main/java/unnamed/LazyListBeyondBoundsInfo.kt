/*
 * Adapts a LazyListState to BeyondBoundsInfo by widening the visible item range by a fixed count
 * on each side, clamped to the list's bounds.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListState

class LazyListBeyondBoundsInfo(
    private val state: LazyListState,
    private val beyondBoundsItemCount: Int,
) : BeyondBoundsInfo {

    /**
     * With first visible 1 and a count of 3, this gives max(0, -2) = 0.
     */
    override val firstVisibleIndex: Int
        get() = maxOf(0, state.firstVisibleItemIndex - beyondBoundsItemCount)

    override val lastVisibleIndex: Int
        get() {
            val visibleItems = state.layoutInfo.visibleItemsInfo
            // last() throws on an empty list, so hasVisibleItems must be true before reading this.
            return minOf(
                itemCount - 1,
                visibleItems.last().index + beyondBoundsItemCount
            )
        }

    override fun invalidate() {
        state.remeasurement?.forceRemeasure()
    }

    override val itemCount: Int
        get() = state.layoutInfo.totalItemsCount

    override val hasVisibleItems: Boolean
        get() = state.layoutInfo.visibleItemsInfo.isNotEmpty()
}
