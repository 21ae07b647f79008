/*
 * Holds a width and height with a lambda that computes the placement offset.
 */
package unnamed

import androidx.compose.ui.unit.IntOffset

internal class PlaceInfo(
    val width: Int,
    val height: Int,
    val place: () -> IntOffset,
)
