/*
 * A navigation route to one license plate's detail screen. The fixed serial name keeps the encoded
 * route name independent of this class's package.
 */
package unnamed

import com.landeto.mf4411.features.licenseplates.LicensePlatesScreenContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.landeto.mf4411.features.licenseplates.navigation.LicensePlatesNavigationRoutes.LicensePlateDetail")
data class LicensePlateDetail(
    val context: LicensePlatesScreenContext,
    val customerNumber: String,
    val plateId: String?,
) : LicensePlatesNavigationRoutes
