/*
 * Layout modifier node that turns a width and height into minimum constraints for its child, but
 * only on axes where the parent sets no minimum. It also reports intrinsic sizes of at least those
 * values.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

internal class SizeNode(
    var width: Dp,
    var height: Dp
) : Modifier.Node(), LayoutModifierNode {
    // The given size only applies where the incoming constraints have no minimum.
    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(
            Constraints(
                minWidth = if (this@SizeNode.width != Dp.Unspecified && constraints.minWidth == 0) {
                    // The width is rounded to pixels, then clamped to 0..maxWidth so the minimum
                    // never exceeds the maximum; for example, 48.dp at density 2 is 96px, cut to
                    // 80 when maxWidth is 80.
                    this@SizeNode.width.roundToPx().coerceAtMost(constraints.maxWidth).coerceAtLeast(0)
                } else {
                    constraints.minWidth
                },
                minHeight = if (this@SizeNode.height != Dp.Unspecified && constraints.minHeight == 0) {
                    // Height follows the same rule. The maximums pass through unchanged, so the
                    // child may still measure larger than the given size.
                    this@SizeNode.height.roundToPx().coerceAtMost(constraints.maxHeight).coerceAtLeast(0)
                } else {
                    constraints.minHeight
                },
                maxWidth = constraints.maxWidth,
                maxHeight = constraints.maxHeight
            )
        )

        // The node takes exactly the child's measured size and places the child at the origin.
        return layout(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    }

    /**
     * The intrinsics only raise the child's value to the given size, without the zero-minimum
     * check or clamping used in measure; an Unspecified size adds no floor.
     */
    override fun IntrinsicMeasureScope.minIntrinsicHeight(measurable: IntrinsicMeasurable, width: Int) =
        measurable.minIntrinsicHeight(width).coerceAtLeast(
            if (this@SizeNode.height != Dp.Unspecified) this@SizeNode.height.roundToPx() else 0
        )

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(measurable: IntrinsicMeasurable, width: Int) =
        measurable.maxIntrinsicHeight(width).coerceAtLeast(
            if (this@SizeNode.height != Dp.Unspecified) this@SizeNode.height.roundToPx() else 0
        )

    override fun IntrinsicMeasureScope.minIntrinsicWidth(measurable: IntrinsicMeasurable, height: Int) =
        measurable.minIntrinsicWidth(height).coerceAtLeast(
            if (this@SizeNode.width != Dp.Unspecified) this@SizeNode.width.roundToPx() else 0
        )

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(measurable: IntrinsicMeasurable, height: Int) =
        measurable.maxIntrinsicWidth(height).coerceAtLeast(
            if (this@SizeNode.width != Dp.Unspecified) this@SizeNode.width.roundToPx() else 0
        )
}
