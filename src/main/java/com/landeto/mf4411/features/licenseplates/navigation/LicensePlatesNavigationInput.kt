/*
 * Models the two ways of opening the license plates feature as parcelable inputs that share a
 * screen context and customer number, and turns each into a navigation route. A Detail input
 * becomes a LicensePlateDetail route with no plate id. An Overview input also carries its
 * selection mode and admin-plates flag into a LicensePlatesOverviewRoute.
 */
package com.landeto.mf4411.features.licenseplates.navigation

import android.os.Parcelable
import com.landeto.mf4411.features.licenseplates.LicensePlateSelectionMode
import com.landeto.mf4411.features.licenseplates.LicensePlatesScreenContext
import kotlinx.parcelize.Parcelize
import unnamed.LicensePlateDetail
import unnamed.LicensePlatesOverviewRoute
import unnamed.NavigationRoute

/**
 * Because the class is sealed, the when in toNavigationArgs covers both subclasses without an else
 * branch.
 */
@Parcelize
sealed class LicensePlatesNavigationInput(
    open val screenContext: LicensePlatesScreenContext,
    open val customerNumber: String,
) : Parcelable {
    @Parcelize
    data class Detail(
        override val screenContext: LicensePlatesScreenContext,
        override val customerNumber: String,
    ) : LicensePlatesNavigationInput(
        screenContext,
        customerNumber,
    )

    @Parcelize
    data class Overview(
        override val screenContext: LicensePlatesScreenContext,
        override val customerNumber: String,
        val licensePlateSelectionMode: LicensePlateSelectionMode,
        val includeAdminLicensePlates: Boolean,
    ) : LicensePlatesNavigationInput(
        screenContext,
        customerNumber,
    )

    companion object {
        /**
         * Declared as an extension inside the companion, so callers must import it to write
         * input.toNavigationArgs().
         */
        fun LicensePlatesNavigationInput.toNavigationArgs(): NavigationRoute {
            return when (this) {
                is Detail -> LicensePlateDetail(
                    context = screenContext,
                    customerNumber = customerNumber,
                    plateId = null,
                )
                is Overview -> LicensePlatesOverviewRoute(
                    context = screenContext,
                    customerNumber = customerNumber,
                    selectionMode = licensePlateSelectionMode,
                    includeAdminPlates = includeAdminLicensePlates,
                )
            }
        }
    }
}
