/*
 * Holds the selected plate, which may be null, with the screen context and customer number.
 */
package unnamed

import com.landeto.mf4411.features.licenseplates.LicensePlatesScreenContext

data class LicensePlateSelectionViewState(
    val selectedPlate: LicensePlateSelectorViewState?,
    val inputScreenContext: LicensePlatesScreenContext,
    val inputCustomerNumber: String
)
