/*
 * Generic Gson envelope that pairs a response status with a content payload of type T.
 */
package com.landeto.mf4411.remote.response.shared

import com.google.gson.annotations.SerializedName

data class ResponseContainerResponse<T>(
    @SerializedName("status")
    val status: StatusResponse,

    @SerializedName("content")
    val content: T,
)
