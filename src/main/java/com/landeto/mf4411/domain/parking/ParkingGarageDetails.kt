/*
 * Parcelable garage data read from JSON; offstreetIdentifier stays null when its key is absent.
 */
package com.landeto.mf4411.domain.parking

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParkingGarageDetails(
    @SerializedName("offstreet_identifier")
    val offstreetIdentifier: String? = null
) : Parcelable
