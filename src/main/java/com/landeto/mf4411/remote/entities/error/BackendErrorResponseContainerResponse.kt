/*
 * Wraps a backend error reply as a status object plus an error body that is null when the JSON
 * carries none.
 */
package com.landeto.mf4411.remote.entities.error

import com.landeto.mf4411.serialization.response.shared.StatusResponse
import com.google.gson.annotations.SerializedName

data class BackendErrorResponseContainerResponse(
    @SerializedName("status")
    val status: StatusResponse,
    @SerializedName("content")
    val content: BackendErrorResponse?
)
