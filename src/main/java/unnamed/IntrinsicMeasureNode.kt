/*
 * Abstract Compose layout modifier node whose intrinsic size queries pass unchanged to the wrapped
 * measurable, so subclasses only supply measure. Width queries take the available height, and
 * height queries take the available width, exactly as the child would answer.
 */
package unnamed

import androidx.compose.ui.Modifier

/**
 * Layout modifier node that reports the intrinsic sizes of the wrapped measurable unchanged.
 */
abstract class IntrinsicMeasureNode : Modifier.Node(), LayoutModifierNode {

    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ): Int {
        return measurable.minIntrinsicWidth(height)
    }

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ): Int {
        return measurable.maxIntrinsicWidth(height)
    }

    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ): Int {
        return measurable.minIntrinsicHeight(width)
    }

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ): Int {
        return measurable.maxIntrinsicHeight(width)
    }
}
