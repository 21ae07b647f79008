/*
 * Measure policy that always takes the full maximum width and height of its constraints and places
 * elements that LinkPairing pairs up.
 */
package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

class LinkMeasurePolicy(private val shouldMeasureLinks: () -> Boolean) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult = layout(constraints.maxWidth, constraints.maxHeight) {
        // Each leaving element goes at the offset its partner lambda returns, or at
        // OffsetMath.unspecified() when it has no partner; a null pairing places nothing.
        LinkPairing.pair(measurables, shouldMeasureLinks)?.forEach { (leaving, enter) ->
            leaving.place(
                enter?.invoke() ?: OffsetMath.unspecified()
            )
        }
    }
}
