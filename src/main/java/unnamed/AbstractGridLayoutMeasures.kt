/*
 * Measures a lazy grid one line at a time. getLine asks spanLayoutProvider which items start the
 * line and how many slots each one spans. It turns each run of consecutive slots into a fixed
 * cross-axis constraint with getSpanSize, measures the item through measuredItemProvider, and
 * passes the items to the subclass's buildLine.
 */
package unnamed

import androidx.compose.ui.unit.Constraints

internal abstract class AbstractGridLayoutMeasures(
    private val isVertical: Boolean,
    private val slots: SizesAndPositions,
    val gridItemsCount: Int,
    private val spaceBetweenLines: Int,
    private val measuredItemProvider: LazyMeasuredItemProvider,
    private val spanLayoutProvider: LazyGridSpanLayoutProvider,
) {
    /**
     * The size runs from the start of the first slot to the end of the last, so any gaps between
     * slots are included. For example, positions 0 and 110 with sizes 100 and 100, startSlot 0 and
     * span 2 give 110 + 100 - 0 = 210.
     */
    fun getSpanSize(startSlot: Int, span: Int): Constraints {
        val size = if (span == 1) {
            slots.sizes[startSlot]
        } else {
            slots.positions[startSlot + span - 1] +
                slots.sizes[startSlot + span - 1] -
                slots.positions[startSlot]
        }.coerceAtLeast(0)
        return if (isVertical) {
            Constraints.fixedWidth(size)
        } else {
            Constraints.fixedHeight(size)
        }
    }

    abstract fun buildLine(
        index: Int,
        items: Array<LazyMeasuredItem?>,
        spans: List<GridItemSpan>,
        mainAxisSpacing: Int,
    ): MeasuredLine

    fun getLine(lineIndex: Int): MeasuredLine {
        val lineConfiguration = spanLayoutProvider.getLine(lineIndex)
        val usedItems = lineConfiguration.spans.size
        // Zero when the line is empty or holds the final grid item, otherwise spaceBetweenLines.
        val spaceBefore =
            if (usedItems == 0 || lineConfiguration.firstIndex + usedItems == gridItemsCount) {
                0
            } else {
                spaceBetweenLines
            }

        val items = arrayOfNulls<LazyMeasuredItem>(usedItems)
        var currentSlot = 0
        repeat(items.size) { index ->
            val span = lineConfiguration.spans[index].currentLineSpan
            val constraints = getSpanSize(currentSlot, span)
            items[index] = measuredItemProvider.getItem(
                index = lineConfiguration.firstIndex + index,
                constraints = constraints,
                startSlot = currentSlot,
                span = span,
                spaceBefore = spaceBefore,
            )
            currentSlot += span
        }
        return buildLine(lineIndex, items, lineConfiguration.spans, spaceBefore)
    }

    fun getLineOfItem(index: Int) = spanLayoutProvider.getLineOfItem(
        itemIndex = index,
        lineWithSpan = spanLayoutProvider.slotCount
    )
}
