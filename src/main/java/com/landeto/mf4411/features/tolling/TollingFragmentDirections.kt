/*
 * Creates a one-off NavDirections that carries a LicensePlatesNavigationInput under the key
 * "input" to the license-plates screen.
 */
package com.landeto.mf4411.features.tolling

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landeto.mf4411.features.licenseplates.navigation.LicensePlatesNavigationInput
import marlon.mobilefor_4411.R

/** The actions out of the tolling screen. */
object TollingFragmentDirections {

    fun actionTollingFragmentToLicensePlatesFragment(input: LicensePlatesNavigationInput): NavDirections =
        object : NavDirections {
            override val actionId: Int = R.id.action_tollingFragment_to_licensePlatesFragment
            // The val initializer runs once when the object is created, so every read of arguments
            // returns that same Bundle.
            override val arguments: Bundle = Bundle().apply { putParcelable("input", input) }
        }
}
