/*
 * Provides a base layout modifier node in which a subclass decides the constraints its content is
 * measured with and whether they are clamped to the incoming ones. measure then sizes the node to
 * the measured child and places the child at the origin. Intrinsic size queries skip the computed
 * constraints and go straight to the wrapped measurable.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.constrain

/**
 * Layout node that measures its content with constraints computed by the subclass and
 * passes all intrinsic measurements straight through to the wrapped measurable.
 */
abstract class SizeAwareLayoutNode : Modifier.Node(), LayoutModifierNode {

    /**
     * Called on every measure pass with the incoming constraints; the result is used as given
     * unless clampToIncoming is true.
     */
    abstract fun MeasureScope.computeContentConstraints(measurable: Measurable, constraints: Constraints): Constraints

    /** When true, the computed content constraints are clamped to the incoming constraints. */
    abstract val clampToIncoming: Boolean

    final override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val contentConstraints = computeContentConstraints(measurable, constraints)
        // Example: with an incoming max width of 200 and a content min width of 300, clamping
        // measures the child at exactly 200, while without clamping the child, and so this node,
        // reports 300.
        val placeable = measurable.measure(
            if (clampToIncoming) constraints.constrain(contentConstraints) else contentConstraints
        )
        // The node reports the child's own size, so its size follows whatever the computed
        // constraints allowed.
        return layout(placeable.width, placeable.height, placementBlock = PlacementBlock(placeable))
    }

    override fun IntrinsicMeasureScope.minIntrinsicWidth(measurable: IntrinsicMeasurable, height: Int): Int =
        measurable.minIntrinsicWidth(height)

    override fun IntrinsicMeasureScope.minIntrinsicHeight(measurable: IntrinsicMeasurable, width: Int): Int =
        measurable.minIntrinsicHeight(width)

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(measurable: IntrinsicMeasurable, height: Int): Int =
        measurable.maxIntrinsicWidth(height)

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(measurable: IntrinsicMeasurable, width: Int): Int =
        measurable.maxIntrinsicHeight(width)
}

/**
 * Places the child at zero offset with placeRelative; because the node has the child's size, this
 * fills the node exactly in both layout directions.
 */
private class PlacementBlock(val placeable: Placeable) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            placeable.placeRelative(IntOffset.Zero)
        }
    }
}
