package com.landeto.mf4411.serialization.response.tollroads

import com.google.gson.annotations.SerializedName as rN1

/**
 * Wraps the top-level "values" array, with each element decoded as a TollRoadResponse.
 */
data class TollRoadsValuesResponse(
    @field:rN1(value = "values")
    val values: List<TollRoadResponse>
)
