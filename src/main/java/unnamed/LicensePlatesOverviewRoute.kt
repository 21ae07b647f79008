/*
 * Describes a serializable navigation destination for the license plates overview, carrying its
 * screen context, customer, admin-plate flag and selection mode.
 */
package unnamed

import com.landeto.mf4411.features.licenseplates.LicensePlateSelectionMode
import com.landeto.mf4411.features.licenseplates.LicensePlatesScreenContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps the encoded route identifier independent of this class's package and
 * name.
 */
@Serializable
@SerialName("com.landeto.mf4411.features.licenseplates.navigation.LicensePlatesNavigationRoutes.LicensePlatesOverview")
data class LicensePlatesOverviewRoute(
    val context: LicensePlatesScreenContext,
    val customerNumber: String,
    val includeAdminPlates: Boolean,
    val selectionMode: LicensePlateSelectionMode,
) : NavigationRoute {

    override fun toString(): String =
        "LicensePlatesOverview(context=" + context + ", customerNumber=" + customerNumber +
            ", includeAdminPlates=" + includeAdminPlates + ", selectionMode=" + selectionMode + ")"
}
