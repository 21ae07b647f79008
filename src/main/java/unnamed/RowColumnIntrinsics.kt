package unnamed

import kotlin.math.max
import kotlin.math.min

/**
 * A utility object that provides intrinsic size calculations for Row and Column containers.
 * Used to compute min and max, width and height of a Row or Column when they have weighted children.
 */
internal object RowColumnIntrinsics {
    /**
     * Measures the non-weighted items first within the space along the main axis, then shares
     * the remaining space among the weighted items by weight, and returns the largest size
     * reported by the items.
     *
     * @param measurables A list of measurable items.
     * @param availableWidth The width available along the row axis.
     * @param mainAxisSpacing The spacing between each item along the main axis.
     * @return The largest size reported by the items.
     */
    fun rowMinWidthWeighted(
        measurables: List<Ur0>,
        availableWidth: Int,
        mainAxisSpacing: Int
    ): Int = if (measurables.isEmpty()) {
        // An empty list has no spacing either; without this branch (size - 1) * spacing would go
        // negative.
        0
    } else {
        var maxCrossAxisWidth = 0
        var totalRowWeight: Float = 0f

        // Spacing is capped by the available width, so the running total starts within bounds.
        // With 3 items, spacing 8 and 10 available, it starts at 10, not 16.
        var mainAxisWidth: Int =
            min((measurables.size - 1) * mainAxisSpacing, availableWidth)
        for (index in measurables.indices) {
            val measurable = measurables[index]
            val rowOrColumnParentData = measurable.rowColumnParentData
            val rowOrColumnWeight = rowOrColumnParentData.getWeight()

            // Weight 0 marks a fixed item. Negative or NaN weights fall into neither branch, so
            // such items are neither measured nor counted.
            if (rowOrColumnWeight == 0f) {
                val remainingToTheRight =
                    if (availableWidth == Int.MAX_VALUE) {
                        Int.MAX_VALUE
                    } else {
                        availableWidth - mainAxisWidth
                    }
                // Capping each fixed item at what is left keeps mainAxisWidth at or below
                // availableWidth.
                val width =
                    measurable.Q(Int.MAX_VALUE)
                        .coerceAtMost(remainingToTheRight)
                mainAxisWidth += width
                // The result tracks the largest value s reports, not a sum.
                maxCrossAxisWidth =
                    max(maxCrossAxisWidth, measurable.s(width))
            } else if (rowOrColumnWeight > 0f) {
                totalRowWeight += rowOrColumnWeight
            }
        }
        // Space per unit of weight. With 100 available, 40 used by fixed items and a total weight
        // of 3, this is round(60 / 3) = 20. With no weighted items the value is never read.
        val targetWidth =
            if (totalRowWeight == 0f) {
                0
            } else if (availableWidth == (Int.MAX_VALUE)) {
                Int.MAX_VALUE
            } else {
                // Clamped so a weighted item is never offered a negative size.
                val spaceAvailable = (availableWidth - mainAxisWidth).coerceAtLeast(0)
                Math.round(spaceAvailable / totalRowWeight)
            }

        // This pass must run second, since each share depends on the space every fixed item took.
        for (index in measurables.indices) {
            val measurable = measurables[index]
            val rowOrColumnParentData = measurable.rowColumnParentData
            val rowOrColumnWeight = rowOrColumnParentData.getWeight()
            if (rowOrColumnWeight > 0f) {
                val width =
                    measurable.s(
                        if (targetWidth == Int.MAX_VALUE) {
                            Int.MAX_VALUE
                        } else {
                            // The per-unit size is rounded before it is scaled, so with 50 left
                            // and weights 1 and 2 the items get 17 and 34, which sum to 51.
                            Math.round(targetWidth * rowOrColumnWeight)
                        }
                    )
                maxCrossAxisWidth = max(maxCrossAxisWidth, width)
            }
        }
        maxCrossAxisWidth
    }

    /**
     * Sums the sizes of the non-weighted items, the weighted items scaled by their weights to
     * the largest size per unit of weight, and the spacing between the items.
     *
     * @param measurables A list of measurable items.
     * @param availableHeight The height available along the cross axis.
     * @param mainAxisSpacing The spacing between each item along the main axis.
     * @return The total size along the main axis.
     */
    fun rowMinHeightWeighted(
        measurables: List<Ur0>,
        availableHeight: Int,
        mainAxisSpacing: Int
    ): Int = if (measurables.isEmpty()) {
        0
    } else {
        var mainAxisHeight = 0
        var maxWeightHeight = 0
        var totalRowWeight: Float = 0f
        for (index in measurables.indices) {
            val measurable = measurables[index]
            val rowOrColumnParentData = measurable.rowColumnParentData
            val rowOrColumnWeight = rowOrColumnParentData.getWeight()
            // Every item is measured against the full availableHeight; items with negative weight
            // are then left out of both sums below.
            val height = measurable.Q(availableHeight)
            if (rowOrColumnWeight == 0f) {
                mainAxisHeight += height
            } else if (rowOrColumnWeight > 0f) {
                totalRowWeight += rowOrColumnWeight
                // Height per unit of weight for this item; the largest one sets the scale for
                // every weighted item, so none gets less than Q reports for it.
                maxWeightHeight =
                    max(
                        maxWeightHeight,
                        Math.round(height / rowOrColumnWeight)
                    )
            }
        }
        // With spacing 4, a fixed item of 10 and weighted items reporting 30 (weight 1) and 40
        // (weight 2), the scale is max(30, 20) = 30, giving 30 * 3 + 10 + 2 * 4 = 108. Items with
        // negative weight still count toward the spacing.
        Math.round(maxWeightHeight * totalRowWeight) +
            mainAxisHeight +
            (measurables.size - 1) * mainAxisSpacing
    }

    /**
     * Measures the non-weighted items first within the space along the main axis, then shares
     * the remaining space among the weighted items by weight, and returns the largest size
     * reported by the items.
     *
     * @param measurables A list of measurable items.
     * @param availableWidth The width available along the row axis.
     * @param mainAxisSpacing The spacing between each item along the main axis.
     * @return The largest size reported by the items.
     */
    fun rowMaxWidthWeighted(
        measurables: List<Ur0>,
        availableWidth: Int,
        mainAxisSpacing: Int
    ): Int = if (measurables.isEmpty()) {
        0
    } else {
        // Same steps as rowMinWidthWeighted with p0 in place of s; keep the two in step when
        // changing either.
        var maxCrossAxisWidth = 0
        var totalRowWeight: Float = 0f

        // First measure non-weighthed children.
        var mainAxisWidth: Int =
            min((measurables.size - 1) * mainAxisSpacing, availableWidth)
        for (index in measurables.indices) {
            val measurable = measurables[index]
            val rowOrColumnParentData = measurable.rowColumnParentData
            val rowOrColumnWeight = rowOrColumnParentData.getWeight()

            if (rowOrColumnWeight == 0f) {
                val remainingToTheRight =
                    if (availableWidth == Int.MAX_VALUE) {
                        Int.MAX_VALUE
                    } else {
                        availableWidth - mainAxisWidth
                    }
                val width =
                    measurable.Q(Int.MAX_VALUE)
                        .coerceAtMost(remainingToTheRight)
                mainAxisWidth += width
                maxCrossAxisWidth =
                    max(maxCrossAxisWidth, measurable.p0(width))
            } else if (rowOrColumnWeight > 0f) {
                totalRowWeight += rowOrColumnWeight
            }
        }
        val targetWidth =
            if (totalRowWeight == 0f) {
                0
            } else if (availableWidth == (Int.MAX_VALUE)) {
                Int.MAX_VALUE
            } else {
                val spaceAvailable = (availableWidth - mainAxisWidth).coerceAtLeast(0)
                Math.round(spaceAvailable / totalRowWeight)
            }

        for (index in measurables.indices) {
            val measurable = measurables[index]
            val rowOrColumnParentData = measurable.rowColumnParentData
            val rowOrColumnWeight = rowOrColumnParentData.getWeight()
            if (rowOrColumnWeight > 0f) {
                val width =
                    measurable.p0(
                        if (targetWidth == Int.MAX_VALUE) {
                            Int.MAX_VALUE
                        } else {
                            Math.round(targetWidth * rowOrColumnWeight)
                        }
                    )
                maxCrossAxisWidth = max(maxCrossAxisWidth, width)
            }
        }
        maxCrossAxisWidth
    }

    /**
     * Sums the sizes of the non-weighted items, the weighted items scaled by their weights to
     * the largest size per unit of weight, and the spacing between the items.
     *
     * @param measurables A list of measurable items.
     * @param availableHeight The height available along the cross axis.
     * @param mainAxisSpacing The spacing between each item along the main axis.
     * @return The total size along the main axis.
     */
    fun rowMaxHeightWeighted(
        measurables: List<Ur0>,
        availableHeight: Int,
        mainAxisSpacing: Int
    ): Int = if (measurables.isEmpty()) {
        0
    } else {
        // Same steps as rowMinHeightWeighted with P in place of Q.
        var mainAxisHeight = 0
        var maxWeightHeight = 0
        var totalRowWeight: Float = 0f
        for (index in measurables.indices) {
            val measurable = measurables[index]
            val rowOrColumnParentData = measurable.rowColumnParentData
            val rowOrColumnWeight = rowOrColumnParentData.getWeight()
            val height = measurable.P(availableHeight)
            if (rowOrColumnWeight == 0f) {
                mainAxisHeight += height
            } else if (rowOrColumnWeight > 0f) {
                totalRowWeight += rowOrColumnWeight
                maxWeightHeight =
                    max(
                        maxWeightHeight,
                        Math.round(height / rowOrColumnWeight)
                    )
            }
        }
        Math.round(maxWeightHeight * totalRowWeight) +
            mainAxisHeight +
            (measurables.size - 1) * mainAxisSpacing
    }

    /**
     * Sums the sizes of the non-weighted items, the weighted items scaled by their weights to
     * the largest size per unit of weight, and the spacing between the items.
     *
     * @param measurables A list of measurable items.
     * @param availableWidth The width available along the cross axis.
     * @param mainAxisSpacing The spacing between each item along the main axis.
     * @return The total size along the main axis.
     */
    fun columnMinWidthWeighted(
        measurables: List<Ur0>,
        availableWidth: Int,
        mainAxisSpacing: Int
    ): Int = if (measurables.isEmpty()) {
        0
    } else {
        // The row height sum with the axes swapped: despite its name, mainAxisHeight here sums the
        // s results of fixed items, and the scale is taken from s per unit of weight.
        var mainAxisHeight = 0
        var maxWeightWidth = 0
        var totalColumnWeight: Float = 0f
        for (index in measurables.indices) {
            val measurable = measurables[index]
            val rowOrColumnParentData = measurable.rowColumnParentData
            val rowOrColumnWeight = rowOrColumnParentData.getWeight()
            val width = measurable.s(availableWidth)
            if (rowOrColumnWeight == 0f) {
                mainAxisHeight += width
            } else if (rowOrColumnWeight > 0f) {
                totalColumnWeight += rowOrColumnWeight
                maxWeightWidth =
                    max(maxWeightWidth, Math.round(width / rowOrColumnWeight))
            }
        }
        Math.round(maxWeightWidth * totalColumnWeight) +
            mainAxisHeight +
            (measurables.size - 1) * mainAxisSpacing
    }

    /**
     * Measures the non-weighted items first within the space along the main axis, then shares
     * the remaining space among the weighted items by weight, and returns the largest size
     * reported by the items.
     *
     * @param measurables A list of measurable items.
     * @param availableHeight The height available along the column axis.
     * @param mainAxisSpacing The spacing between each item along the main axis.
     * @return The largest size reported by the items.
     */
    fun columnMinHeightWeighted(
        measurables: List<Ur0>,
        availableHeight: Int,
        mainAxisSpacing: Int
    ): Int = if (measurables.isEmpty()) {
        0
    } else {
        // The row width pass with the axes swapped: mainAxisHeight runs along the column, and
        // width holds the s result capped by the height still left.
        var maxCrossAxisWidth = 0
        var totalColumnWeight: Float = 0f

        // First measure non-weighthed children.
        var mainAxisHeight: Int =
            min((measurables.size - 1) * mainAxisSpacing, availableHeight)
        for (index in measurables.indices) {
            val measurable = measurables[index]
            val rowOrColumnParentData = measurable.rowColumnParentData
            val rowOrColumnWeight = rowOrColumnParentData.getWeight()

            if (rowOrColumnWeight == 0f) {
                val remainingToTheRight =
                    if (availableHeight == Int.MAX_VALUE) {
                        Int.MAX_VALUE
                    } else {
                        availableHeight - mainAxisHeight
                    }
                val width =
                    measurable.s(Int.MAX_VALUE)
                        .coerceAtMost(remainingToTheRight)
                mainAxisHeight += width
                maxCrossAxisWidth =
                    max(maxCrossAxisWidth, measurable.Q(width))
            } else if (rowOrColumnWeight > 0f) {
                totalColumnWeight += rowOrColumnWeight
            }
        }
        val targetWidth =
            if (totalColumnWeight == 0f) {
                0
            } else if (availableHeight == Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else {
                val spaceAvailable = (availableHeight - mainAxisHeight).coerceAtLeast(0)
                Math.round(spaceAvailable / totalColumnWeight)
            }

        for (index in measurables.indices) {
            val measurable = measurables[index]
            val rowOrColumnParentData = measurable.rowColumnParentData
            val rowOrColumnWeight = rowOrColumnParentData.getWeight()
            if (rowOrColumnWeight > 0f) {
                val width =
                    measurable.Q(
                        if (targetWidth == Int.MAX_VALUE) {
                            Int.MAX_VALUE
                        } else {
                            Math.round(targetWidth * rowOrColumnWeight)
                        }
                    )
                maxCrossAxisWidth = max(maxCrossAxisWidth, width)
            }
        }
        maxCrossAxisWidth
    }

    /**
     * Sums the sizes of the non-weighted items, the weighted items scaled by their weights to
     * the largest size per unit of weight, and the spacing between the items.
     *
     * @param measurables A list of measurable items.
     * @param availableWidth The width available along the cross axis.
     * @param mainAxisSpacing The spacing between each item along the main axis.
     * @return The total size along the main axis.
     */
    fun columnMaxWidthWeighted(
        measurables: List<Ur0>,
        availableWidth: Int,
        mainAxisSpacing: Int
    ): Int = if (measurables.isEmpty()) {
        0
    } else {
        // Same steps as columnMinWidthWeighted with p0 in place of s.
        var mainAxisHeight = 0
        var maxWeightWidth = 0
        var totalColumnWeight: Float = 0f
        for (index in measurables.indices) {
            val measurable = measurables[index]
            val rowOrColumnParentData = measurable.rowColumnParentData
            val rowOrColumnWeight = rowOrColumnParentData.getWeight()
            val width = measurable.p0(availableWidth)
            if (rowOrColumnWeight == 0f) {
                mainAxisHeight += width
            } else if (rowOrColumnWeight > 0f) {
                totalColumnWeight += rowOrColumnWeight
                maxWeightWidth =
                    max(maxWeightWidth, Math.round(width / rowOrColumnWeight))
            }
        }
        Math.round(maxWeightWidth * totalColumnWeight) +
            mainAxisHeight +
            (measurables.size - 1) * mainAxisSpacing
    }


    /**
     * Measures the non-weighted items first within the space along the main axis, then shares
     * the remaining space among the weighted items by weight, and returns the largest size
     * reported by the items.
     *
     * @param measurables A list of measurable items.
     * @param availableHeight The height available along the column axis.
     * @param mainAxisSpacing The spacing between each item along the main axis.
     * @return The largest size reported by the items.
     */
    fun columnMaxHeightWeighted(
        measurables: List<Ur0>,
        availableHeight: Int,
        mainAxisSpacing: Int
    ): Int = if (measurables.isEmpty()) {
        0
    } else {
        // Same steps as columnMinHeightWeighted with P in place of Q.
        var maxCrossAxisWidth = 0
        var totalColumnWeight: Float = 0f

        // First measure non-weighthed children.
        var mainAxisHeight: Int =
            min((measurables.size - 1) * mainAxisSpacing, availableHeight)
        for (index in measurables.indices) {
            val measurable = measurables[index]
            val rowOrColumnParentData = measurable.rowColumnParentData
            val rowOrColumnWeight = rowOrColumnParentData.getWeight()

            if (rowOrColumnWeight == 0f) {
                val remainingToTheRight =
                    if (availableHeight == Int.MAX_VALUE) {
                        Int.MAX_VALUE
                    } else {
                        availableHeight - mainAxisHeight
                    }
                val width =
                    measurable.s(Int.MAX_VALUE)
                        .coerceAtMost(remainingToTheRight)
                mainAxisHeight += width
                maxCrossAxisWidth =
                    max(maxCrossAxisWidth, measurable.P(width))
            } else if (rowOrColumnWeight > 0f) {
                totalColumnWeight += rowOrColumnWeight
            }
        }
        val targetWidth =
            if (totalColumnWeight == 0f) {
                0
            } else if (availableHeight == Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else {
                val spaceAvailable = (availableHeight - mainAxisHeight).coerceAtLeast(0)
                Math.round(spaceAvailable / totalColumnWeight)
            }
        for (index in measurables.indices) {
            val measurable = measurables[index]
            val rowOrColumnParentData = measurable.rowColumnParentData
            val rowOrColumnWeight = rowOrColumnParentData.getWeight()
            if (rowOrColumnWeight > 0f) {
                val width =
                    measurable.P(
                        if (targetWidth == Int.MAX_VALUE) {
                            Int.MAX_VALUE
                        } else {
                            Math.round(targetWidth * rowOrColumnWeight)
                        }
                    )
                maxCrossAxisWidth = max(maxCrossAxisWidth, width)
            }
        }
        maxCrossAxisWidth
    }

}
