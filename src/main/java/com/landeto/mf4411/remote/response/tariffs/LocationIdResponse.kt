/*
 * Gson maps the JSON keys id, code and name directly onto these three string fields.
 */
package com.landeto.mf4411.remote.response.tariffs

import com.google.gson.annotations.SerializedName

data class LocationIdResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("code")
    val code: String,
    @SerializedName(value = "name")
    val name: String,
)
