/*
 * Lays out children in a horizontal row for Compose: width is the main axis and height the cross
 * axis. The arrangement spaces and positions children along the width, and the vertical alignment
 * places each one in the height. The shared row/column engine runs measurement through the
 * RowColumnMeasurePolicy hooks here, which are arrangeMainAxis, measureWithLines, chooseLineSize
 * and the size properties. Intrinsic sizes go to RowColumnIntrinsics, which receives the
 * arrangement's spacing converted to pixels.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection

internal class RowMeasurePolicy(
    val horizontalArrangement: Arrangement.Horizontal,
    val verticalAlignment: Alignment.Vertical
) : MeasurePolicy, RowColumnMeasurePolicy {

    /**
     * Spacing is converted to pixels in the current density before each intrinsic query, so it
     * follows density changes.
     */
    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int = RowColumnIntrinsics.rowMinHeightWeighted(
        measurables,
        width,
        horizontalArrangement.spacing.roundToPx()
    )

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult = this@RowMeasurePolicy.measureRowColumn(
        constraints.minWidth,
        constraints.minHeight,
        constraints.maxWidth,
        constraints.maxHeight,
        horizontalArrangement.spacing.roundToPx(),
        this,
        measurables,
        arrayOfNulls<Placeable>(measurables.size),
        0,
        measurables.size
    )

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int = RowColumnIntrinsics.rowMaxHeightWeighted(
        measurables,
        width,
        horizontalArrangement.spacing.roundToPx()
    )

    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int = RowColumnIntrinsics.rowMinWidthWeighted(
        measurables,
        height,
        horizontalArrangement.spacing.roundToPx()
    )

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        return RowColumnIntrinsics.rowMaxWidthWeighted(
            measurables,
            height,
            horizontalArrangement.spacing.roundToPx()
        )
    }

    override fun arrangeMainAxis(
        mainAxisLayoutSize: Int,
        childrenMainAxisSize: IntArray,
        mainAxisPositions: IntArray,
        measureScope: MeasureScope
    ) {
        // arrange writes each child's main-axis start offset into mainAxisPositions in place,
        // using the layout direction so right-to-left layouts mirror the row.
        with(horizontalArrangement) {
            measureScope.arrange(
                mainAxisLayoutSize,
                childrenMainAxisSize,
                measureScope.layoutDirection,
                mainAxisPositions
            )
        }
    }

    override fun measureWithLines(
        placeables: Array<Placeable?>,
        measureScope: MeasureScope,
        beforeCrossAxisAlignmentLine: Int,
        mainAxisPositions: IntArray,
        mainAxisLayoutSize: Int,
        crossAxisLayoutSize: Int,
        crossAxisOffset: IntArray?,
        currentLineIndex: Int,
        startIndex: Int,
        endIndex: Int
    ): MeasureResult = measureScope.layout(mainAxisLayoutSize, crossAxisLayoutSize) {
        // Each slot is expected to be filled by measurement; the index matches the position
        // written by arrangeMainAxis.
        placeables.forEachIndexed { index, placeable ->
            placeable!!

            val crossAxis = placeableCrossAxisPosition(
                placeable,
                placeable.getRowColumnParentData(),
                crossAxisLayoutSize,
                beforeCrossAxisAlignmentLine
            )

            // x comes from the arrangement and y from the cross-axis alignment.
            placeable.place(
                x = mainAxisPositions[index],
                y = crossAxis
            )
        }
    }

    override fun chooseLineSize(
        mainAxisMin: Int,
        crossAxisMin: Int,
        mainAxisMax: Int,
        crossAxisMax: Int,
        isPrioritizing: Boolean
    ): Long {
        // The row's axis order is handed to createRowConstraints, which packs the result into a
        // Long.
        return createRowConstraints(
            isPrioritizing,
            mainAxisMin,
            crossAxisMin,
            mainAxisMax,
            crossAxisMax
        )
    }

    // A child's own cross-axis alignment wins over the row's vertical alignment
    private fun placeableCrossAxisPosition(
        placeable: Placeable,
        rowColumnParentData: RowColumnParentData?,
        crossAxisLayoutSize: Int,
        beforeAlignmentLine: Int
    ): Int {
        val childCrossAlignment = rowColumnParentData?.crossAxisAlignment
        // The size passed is the free vertical space. With a 100 px row and a 40 px child it is
        // 60, so Top gives 0, CenterVertically 30 and Bottom 60. Direction is fixed to Ltr because
        // vertical placement does not depend on it.
        return childCrossAlignment?.align(
            size = crossAxisLayoutSize - placeable.height,
            layoutDirection = LayoutDirection.Ltr,
            placeable = placeable,
            beforeCrossAxisAlignmentLine = beforeAlignmentLine
        ) ?: verticalAlignment.align(0, crossAxisLayoutSize - placeable.height)
    }

    /**
     * Height is the cross axis for a row, and width below is the main axis.
     */
    override val Placeable.crossAxisSize: Int
        get() = height

    override val Placeable.mainAxisSize: Int
        get() = width

    /**
     * Hashes only the two fields that equals compares, so equal policies always give equal hashes.
     */
    override fun hashCode(): Int {
        var result = horizontalArrangement.hashCode()
        result = 31 * result + verticalAlignment.hashCode()
        return result
    }

    /**
     * Two policies built from equal arrangement and alignment compare equal, even as separate
     * instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RowMeasurePolicy) return false

        if (horizontalArrangement != other.horizontalArrangement) return false
        if (verticalAlignment != other.verticalAlignment) return false

        return true
    }

    override fun toString(): String =
        "RowMeasurePolicy(horizontalArrangement=$horizontalArrangement, verticalAlignment=$verticalAlignment)"
}
