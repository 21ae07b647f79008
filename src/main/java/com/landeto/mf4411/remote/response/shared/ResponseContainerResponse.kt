package com.landeto.mf4411.remote.response.shared

import com.google.gson.annotations.SerializedName as wv6

/**
 * Generic envelope pairing a status with a content payload of type T.
 */
data class ResponseContainerResponse<T>(
    @wv6("status")
    val status: StatusResponse,

    @wv6("content")
    val content: T,
)
