/*
 * Rotates content around the Z axis, adding no graphics layer for zero degrees.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

fun Modifier.rotate(degrees: Float) =
    if (degrees == 0f) {
        this
    } else {
        graphicsLayer(rotationZ = degrees)
    }
