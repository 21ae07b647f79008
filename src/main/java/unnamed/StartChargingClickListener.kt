/*
 * Callback contract through which the checkout sheet hands the chosen charging location to its
 * host.
 */
package unnamed

import com.landeto.mf4411.features.core.charging.domain.ChargingLocation

/** Told when the start button of the charging checkout sheet is tapped. */
interface StartChargingClickListener {
    fun onStartCharging(chargingLocation: ChargingLocation)
}
