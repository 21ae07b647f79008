/*
 * Keeps the first visible item index and its scroll offset in Compose int states, so readers are
 * notified of changes, together with the key of that first item. Measure results come in through
 * applyMeasureResult, which records the key and then sets the position; explicit jumps go through
 * update, which also clears the key.
 */
package unnamed

import androidx.compose.runtime.mutableIntStateOf

internal class LazyListScrollState(
    initialIndex: Int,
    initialScrollOffset: Int
) {
    private val indexState = mutableIntStateOf(initialIndex)

    var index: Int
        get() = indexState.value
        private set(value) {
            indexState.value = value
        }

    private val scrollOffsetState = mutableIntStateOf(initialScrollOffset)

    var scrollOffset: Int
        get() = scrollOffsetState.value
        private set(value) {
            scrollOffsetState.value = value
        }

    val nearestRangeState = LazyLayoutNearestRangeState(initialIndex, 30, 100)

    var lastKnownFirstItemKey: Any? = null

    var hadFirstNotEmptyLayout = false

    fun update(index: Int, scrollOffset: Int) {
        updateIndexAndOffset(index = index, scrollOffset = scrollOffset)
        // A jump makes the key from the last layout stale, so it is dropped.
        lastKnownFirstItemKey = null
    }
    internal fun updateIndexAndOffset(index: Int, scrollOffset: Int) {
        require(index >= 0f) { "Index should be non-negative ($index)" }
        this.index = index
        nearestRangeState.update(index)
        this.scrollOffset = scrollOffset
    }

    fun applyMeasureResult(measureResult: LazyListMeasureResult) {
        lastKnownFirstItemKey = measureResult.firstVisibleItem?.key
        // Before any layout has had items, empty results leave the initial index alone. After
        // that, an empty result resets the index to 0.
        if (hadFirstNotEmptyLayout || measureResult.totalItemsCount > 0) {
            hadFirstNotEmptyLayout = true
            val scrollOffset = measureResult.firstVisibleItemScrollOffset
            check(scrollOffset >= 0f) { "scrollOffset should be non-negative ($scrollOffset)" }
            updateIndexAndOffset(
                index = measureResult.firstVisibleItem?.index ?: 0,
                scrollOffset = scrollOffset
            )
        }
    }

    fun updateScrollOffset(scrollOffset: Int) {
        check(scrollOffset >= 0f) { "scrollOffset should be non-negative ($scrollOffset)" }
        this.scrollOffset = scrollOffset
    }

    /**
     * Looks up the current index of the last known first item by its key and moves the index there if it changed
     */
    fun updateScrollPositionIfTheFirstItemWasMoved(itemProvider: LazyLayoutItemProvider, index: Int): Int {
        // For example, with index 5 and the provider finding the key at 6, the index becomes 6 and
        // scrollOffset is kept.
        val newIndex = itemProvider.findIndexByKey(lastKnownFirstItemKey, index)
        if (index != newIndex) {
            this.index = newIndex
            nearestRangeState.update(index)
        }
        return newIndex
    }
}
