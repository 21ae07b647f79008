/*
 * Parcelable navigation input that carries only a customer number. Its companion extension
 * converts it into the tolling destination route.
 */
package com.landeto.mf4411.features.tolling.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.NavigationRoute
import unnamed.TollingDestination

@Parcelize
data class TollingNavigationInput(
    val customerNumber: String,
) : Parcelable {
    companion object {
        fun TollingNavigationInput.toDestination(): NavigationRoute = TollingDestination(
            customerNumber = customerNumber,
        )
    }
}
