/*
 * Collects the item indices a grid measure pass must keep: pinned items resolved from their key
 * and stored index, then every index of the beyond-bounds range, capped at the last item.
 */
package unnamed

internal fun LazyGridMeasureContext.getPinnedItemIndices(
    pinnedItemList: LazyGridPinnedItemList,
    beyondBoundsInfo: LazyGridBeyondBoundsInfo
): List<Int> {
    if (!beyondBoundsInfo.hasIntervals() && pinnedItemList.isEmpty()) {
        return emptyList()
    }
    var firstBeyondBoundsLineIndex =
        if (beyondBoundsInfo.hasIntervals()) beyondBoundsInfo.start else IntRange.EMPTY.first
    var lastBeyondBoundsLineIndex = if (beyondBoundsInfo.hasIntervals()) {
        minOf(beyondBoundsInfo.end, itemCount - 1)
    } else IntRange.EMPTY.last

    val list = mutableListOf<Int>()
    repeat(pinnedItemList.size) {
        val pin = pinnedItemList[it]
        val index = findIndexByKey(pin.key, pin.index)
        // Pinned indices inside the beyond-bounds range are skipped because the loop below adds
        // them, so none appears twice; indices outside the item count are dropped.
        if (index !in firstBeyondBoundsLineIndex..lastBeyondBoundsLineIndex &&
            index >= 0 && index < itemCount
        ) {
            list.add(index)
        }
    }
    for (line in firstBeyondBoundsLineIndex..lastBeyondBoundsLineIndex) {
        list.add(line)
    }
    return list
}
