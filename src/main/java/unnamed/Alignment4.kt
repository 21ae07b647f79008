/*
 * Names corner and side-centre alignments as bias pairs, where -1 is start or top, 0 the centre
 * and 1 end or bottom; the last two align horizontally only.
 */
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment

object Alignment4 {
    val topStart : Alignment = BiasAlignment(-1f, -1f)
    val topEnd : Alignment = BiasAlignment(1f, -1f)
    val centerStart : Alignment = BiasAlignment(-1f, 0f)
    val centerEnd : Alignment = BiasAlignment(1f, 0f)
    val bottomStart : Alignment = BiasAlignment(-1f, 1f)
    val bottomEnd : Alignment = BiasAlignment(1f, 1f)

    val startBias : Alignment.Horizontal = BiasAlignment.Horizontal(-1f)
    val endBias : Alignment.Horizontal = BiasAlignment.Horizontal(1f)
}
