/*
 * Represents one line of a lazy grid: it takes the line's already measured items, works out the
 * line's main-axis extent from the largest item, and places each item at the slot position where
 * it starts. Items may span several slots, so the slot index advances by each item's span rather
 * than by one.
 */
package unnamed

internal class GridLine(
    val lineIndex: Int,
    val items: Array<MeasuredItem>,
    private val slots: SizesAndPositions,
    private val spans: List<GridItemSpan>,
    private val isVertical: Boolean,
    private val mainAxisSpacing: Int,
) {
    val maxSize: Int
    val sizeWithSpacing: Int

    init {
        var maxSize = 0
        for (item in items) {
            maxSize = maxSize.coerceAtLeast(item.mainAxisSize())
        }
        this.maxSize = maxSize
        // Clamped at zero so a negative spacing cannot make the step negative; e.g. maxSize 10
        // with spacing -15 gives 0.
        sizeWithSpacing = (maxSize + mainAxisSpacing).coerceAtLeast(0)
    }

    fun isEmpty(): Boolean {
        return items.isEmpty()
    }

    fun placeItems(
        offset: Int,
        layoutWidth: Int,
        layoutHeight: Int
    ): Array<MeasuredItem> {
        var slotIndex = 0
        for (index in items.indices) {
            val item = items[index]
            val currentSpan = spans[index].currentLineSpan

            val itemOffset = slots.positions[slotIndex]
            // In a vertical grid the line is the row and the slot is the column; otherwise the two
            // swap.
            item.place(
                offset = offset,
                position = itemOffset,
                layoutWidth = layoutWidth,
                layoutHeight = layoutHeight,
                row = if (isVertical) lineIndex else slotIndex,
                column = if (isVertical) slotIndex else lineIndex
            )
            // An item with span 2 at slot 0 makes the next item start at slots.positions[2].
            slotIndex += currentSpan
        }

        return items
    }

}
