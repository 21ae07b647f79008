/*
 * Declares one callback that receives Coordinates and extends androidx.compose.ui.d.b.
 */
package unnamed

interface GlobalPositionListener : androidx.compose.ui.d.b {
    fun onGloballyPositioned(coordinates: Coordinates)
}
