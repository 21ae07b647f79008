/*
 * Each subclass is one state posted to the checkout view's live data, and because the class is
 * sealed, a when over it covers every case.
 */
package unnamed

import com.landeto.mf4411.features.core.charging.domain.ChargingLocation

/** The charger shown in the checkout sheet: none, picked on the map, selected (sheet open) or cleared. */
sealed class LocationSelectionState : ViewState {
    /**
     * The subclass's simple name, such as "Selected", for logs.
     */
    val label: String get() = javaClass.simpleName

    object None : LocationSelectionState()

    data class Cleared(val isOpen: Boolean) : LocationSelectionState()

    data class UpdateCharger(val chargerOn: ChargingLocation) : LocationSelectionState()

    data class Selected(val chargingLocation: ChargingLocation) : LocationSelectionState()
}
