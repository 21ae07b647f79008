/*
 * Gson-bound location record holding a type string, a nested LocationIdResponse and a b2cCode,
 * each read from the matching JSON key.
 */
package com.landeto.mf4411.serialization.response.tariffs

import com.google.gson.annotations.SerializedName

data class LocationResponse(
    @SerializedName("locationType")
    val locationType: String,
    @SerializedName("locationId")
    val locationId: LocationIdResponse,
    @SerializedName("b2cCode")
    val b2cCode: String
)
