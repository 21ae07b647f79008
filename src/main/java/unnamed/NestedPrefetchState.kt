package unnamed

import androidx.compose.foundation.lazy.LazyListLayoutInfo

/**
 * Prefetches nestedPrefetchItemCount items starting at the first visible one. While scrolling, it
 * keeps one item ahead in the scroll direction.
 */
internal class NestedPrefetchState(val nestedPrefetchItemCount: Int) : ScrollCallbacks {
    /**
     * -1 means no prefetch is outstanding.
     */
    var lastPrefetchIndex: Int = -1
    var scrollingForward: Boolean = false
    var pendingScroll: PrefetchHandle? = null

    override fun onFirstVisibleItemChanged(scope: PrefetchItemScope, firstVisibleItemIndex: Int) {
        repeat(nestedPrefetchItemCount) { nestedIndex ->
            scope.prefetch(firstVisibleItemIndex + nestedIndex)
        }
    }

    override fun onScroll(
        scope: PrefetchRequestScope,
        delta: Float,
        layoutInfo: LazyListLayoutInfo,
    ) {
        if (layoutInfo.visibleItemsInfo.isEmpty()) {
            // nothing to prefetch, no items
            return
        }
        val prefetchIndex: Int
        // A negative delta means scrolling toward later items.
        val scrollingForward = delta < 0
        if (scrollingForward) {
            prefetchIndex = layoutInfo.visibleItemsInfo.last().index + 1
        } else {
            prefetchIndex = layoutInfo.visibleItemsInfo.first().index - 1
        }
        // No prefetch is scheduled before the first item or past the last one.
        if (prefetchIndex < 0 || prefetchIndex >= layoutInfo.totalItemsCount) {
            // nothing to prefetch, out of range
            return
        }
        // Repeated scroll events that target the same item reuse the pending request instead of
        // scheduling another.
        if (prefetchIndex != lastPrefetchIndex) {
            if (this.scrollingForward != scrollingForward) {
                // the scrolling direction changed, so the we can't trust our pendingScroll.
                pendingScroll?.cancel()
            }
            this.scrollingForward = scrollingForward
            lastPrefetchIndex = prefetchIndex
            pendingScroll = scope.schedulePrefetch(prefetchIndex)
        }
        // check if we should complete prefetch if it can't finish before we will ran out of
        // the time
        if (scrollingForward) {
            // get the time we have before we run out of the space
            val timeToScrollConsumed = layoutInfo.visibleItemsInfo.last().let {
                // Pixels of the last visible item still beyond the viewport end. For example,
                // offset 900 + size 200 + padding 0 - end 1000 = 100. With a delta of -150, the
                // next item is reached this frame, so the prefetch is forced to finish.
                val distance = it.offset + it.size + layoutInfo.beforeContentPadding -
                    layoutInfo.viewportEndOffset
                distance
            }
            if (timeToScrollConsumed < -delta) {
                pendingScroll?.complete()
            }
        } else {
            val timeToScrollConsumed = layoutInfo.visibleItemsInfo.first().let {
                // Pixels of the first visible item that lie before the viewport start. Once the
                // delta exceeds this, the previous item comes into view.
                layoutInfo.viewportStartOffset - it.offset
            }
            if (timeToScrollConsumed < delta) {
                pendingScroll?.complete()
            }
        }
    }

    override fun onLayout(scope: PrefetchRequestScope, layoutInfo: LazyListLayoutInfo) {
        // we only want to handle cancellation here

        if (lastPrefetchIndex == -1 || layoutInfo.visibleItemsInfo.isEmpty()) {
            return
        }
        val firstUsefulIndex = if (scrollingForward) {
            layoutInfo.visibleItemsInfo.last().index + 1
        } else {
            layoutInfo.visibleItemsInfo.first().index - 1
        }
        // Layout no longer matches the scheduled index, so the prefetch is dropped and the state
        // reset to "none pending".
        if (lastPrefetchIndex != firstUsefulIndex) {
            // scrolling direction or indexes changed unexpectedly. We don't know if the prefetch
            // does what we expect, so we cancel it.
            lastPrefetchIndex = -1
            pendingScroll?.cancel()
            pendingScroll = null
        }
    }

}
