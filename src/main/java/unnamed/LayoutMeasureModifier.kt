/*
 * Defines a modifier element that takes part in layout. An implementation must supply measure,
 * which receives the wrapped measurable and the incoming constraints and returns the
 * MeasureResult. The four intrinsic width and height functions have defaults that delegate to
 * LayoutModifierDefaults, passing this modifier, the intrinsic scope, the measurable and the fixed
 * other dimension, so an implementation overrides them only when those results need to differ.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

interface LayoutModifier : Modifier.Element {

    fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ): Int {

        return LayoutModifierDefaults.minIntrinsicWidth(this@LayoutModifier, this, measurable, height)
    }

    fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ): Int {
        return LayoutModifierDefaults.maxIntrinsicWidth(this@LayoutModifier, this, measurable, height)
    }
    fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ): Int = LayoutModifierDefaults.minIntrinsicHeight(this@LayoutModifier, this, measurable, width)
    fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ): Int = LayoutModifierDefaults.maxIntrinsicHeight(this@LayoutModifier, this, measurable, width)
    fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult
}
