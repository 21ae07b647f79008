/*
 * Layout modifier node whose measure delegates to the mutable measureBlock, so assigning a new
 * block changes how later measure passes lay out.
 */
package unnamed

internal class MeasureLayoutModifier(
    var measureBlock: MeasureScope.(Measurable, Constraints) -> MeasureResult
) : androidx.compose.ui.d.c(), LayoutModifierNode {
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult = measureBlock(measurable, constraints)

    override fun toString(): String = "LayoutModifierImpl(measureBlock=$measureBlock)"
}
