/*
 * Gson-bound holder for a location's id, code and name, each read from the JSON key of the same
 * name.
 */
package com.landeto.mf4411.serialization.response.tariffs

import com.google.gson.annotations.SerializedName

data class LocationIdResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("name")
    val name: String
)
