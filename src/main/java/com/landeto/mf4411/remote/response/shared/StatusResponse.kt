/*
 * Gson model of a response envelope's status: an Int code and a text.
 */
package com.landeto.mf4411.remote.response.shared

import com.google.gson.annotations.SerializedName

data class StatusResponse(
    @SerializedName("code")
    val code: Int,

    @SerializedName("text")
    val text: String,
)
