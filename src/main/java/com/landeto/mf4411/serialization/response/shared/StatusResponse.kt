/*
 * Holds the numeric code and message text from a response's "status" JSON object.
 */
package com.landeto.mf4411.serialization.response.shared

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StatusResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("text") val text: String
)
