/*
 * Wraps every response in an envelope that pairs a StatusResponse with an optional payload of type
 * T, read from "content".
 */
package com.landeto.mf4411.serialization.response.shared

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResponseContainerResponse<T>(
    @SerializedName("status") val status: StatusResponse,
    @SerializedName("content") val content: T?
)
