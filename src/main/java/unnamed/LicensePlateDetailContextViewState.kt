/*
 * Carries the license plates screen context into the plate detail view.
 */
package unnamed

import com.landeto.mf4411.features.licenseplates.LicensePlatesScreenContext

data class LicensePlateDetailContextViewState(
    val screenContext: LicensePlatesScreenContext
)
