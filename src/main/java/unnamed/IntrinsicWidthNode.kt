package unnamed

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

/**
 * Lays out the content to either the min or max intrinsic width depending on the value passed
 * in [width].
 *
 * @param width Flag indicating whether the min or max width should be used as the constraint
 * for layout
 * @param enforceIncoming whether the incoming constraints are enforced
 */
class IntrinsicWidthNode(
    var width: IntrinsicSize,
    override var enforceIncoming: Boolean
) : SizeAwareLayoutNode() {
    /**
     * Intrinsic width is queried at the incoming max height. coerceAtLeast(0) keeps a negative
     * result away from Constraints.fixedWidth, which rejects negative widths.
     */
    override fun MeasureScope.resolveConstraints(measurable: Measurable, constraints: Constraints): Constraints {
        val height = constraints.maxHeight
        val intrinsicWidth =
            if (width == IntrinsicSize.Min) {
                measurable.minIntrinsicWidth(height)
            } else {
                measurable.maxIntrinsicWidth(height)
            }.coerceAtLeast(0)

        // Ignore incoming constraints and create new ones that are constrained to the intrinsic width
        return Constraints.fixedWidth(intrinsicWidth)
    }

    /**
     * Both intrinsic queries return the selected intrinsic, so a parent asking for min or max gets
     * the width this node lays out at. Unlike measuring, these results are not coerced to zero.
     */
    override fun IntrinsicMeasureScope.minIntrinsicWidth(measurable: IntrinsicMeasurable, height: Int): Int {
        return if (width == IntrinsicSize.Min) {
            measurable.minIntrinsicWidth(height)
        } else {
            measurable.maxIntrinsicWidth(height)
        }
    }

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(measurable: IntrinsicMeasurable, height: Int): Int {
        return if (this@IntrinsicWidthNode.width == IntrinsicSize.Min) {
            measurable.minIntrinsicWidth(height)
        } else {
            measurable.maxIntrinsicWidth(height)
        }
    }
}
