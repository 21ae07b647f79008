/*
 * Gson parses a location's type, its nested LocationIdResponse record and its b2cCode into this
 * class.
 */
package com.landeto.mf4411.remote.response.tariffs

import com.google.gson.annotations.SerializedName

data class LocationResponse(
    @SerializedName("locationType")
    val locationType: String,
    @SerializedName("locationId")
    val locationId: LocationIdResponse,
    @SerializedName("b2cCode")
    val b2cCode: String,
)
