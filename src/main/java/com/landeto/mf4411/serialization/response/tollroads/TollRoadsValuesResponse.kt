/*
 * Wraps the JSON "values" array, where each entry is read as a TollRoadResponse.
 */
package com.landeto.mf4411.serialization.response.tollroads

import com.google.gson.annotations.SerializedName

data class TollRoadsValuesResponse(
    @field:SerializedName(value = "values")
    val values: List<TollRoadResponse>
)
