/*
 * Receives the adapter's row taps: a charging location row passes its item, and the toggle row
 * passes its expand flag.
 */
package unnamed

import com.landeto.mf4411.features.core.charging.domain.ChargingLocation

/** Told when a charging point is picked or the list is expanded/collapsed. */
interface ChargingAdapterListener {
    fun onChargingLocationSelected(chargingLocation: ChargingLocation)

    fun onExpandedChanged(expanded: Boolean)
}
