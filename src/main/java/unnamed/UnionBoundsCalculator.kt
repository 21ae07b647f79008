/*
 * Sums every pointer change's position and multiplies by minus 64 dp in pixels; e.g. (10,0)+(20,5)
 * at density 2 gives (-3840,-640).
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

object UnionBoundsCalculator : BoundsCalculator {
    override fun Density.calculateBounds(
        event: PointerEvent,
        bounds: Long
    ): Offset {
        val changes = event.changes
        var result = Offset.Zero
        for (i in 0 until changes.size) {
            result += changes[i].position
        }
        return result * -(64.dp.toPx())
    }
}
