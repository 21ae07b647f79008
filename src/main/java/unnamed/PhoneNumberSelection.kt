/*
 * A serializable navigation route holding an integer mode, serialized under a fixed serial name.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.landeto.mf4411.features.licenseplates.navigation.LicensePlatesNavigationRoutes.PhoneNumberSelection")
data class PhoneNumberSelection(val mode: Int) : NavigationRoute
