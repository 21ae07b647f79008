/*
 * Modifier element that receives a Remeasurement through its single callback.
 */
package unnamed

import androidx.compose.ui.Modifier

interface RemeasurementModifier : Modifier.Element {
    fun onRemeasurementAvailable(remeasurement: Remeasurement)
}
