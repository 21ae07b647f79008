/*
 * Resolves a country code for a location with the fragment's geocoder and, when one is found,
 * gives it to both the location selector and the view model.
 */
package com.landeto.mf4411.features.new_map

import android.location.Location
import unnamed.getCountryCode

internal suspend fun reverseGeocodeAndApply(location: Location, fragment: NewMapSessionFragment) {
    val countryCode = location.getCountryCode(fragment.geocoder)
    // With no code, neither the selector nor the view model changes.
    if (countryCode != null) {
        fragment.binding()?.parkingLocationSelector?.setCountryCode(countryCode)
        fragment.viewModel.countryCode.value = countryCode
    }
}
