/*
 * Gson wire shape of a parking's plate-recognition status: the `allowed` and `requested` flags,
 * the `enabled` flag and its providers. Every field except `requested` defaults to false or empty.
 */
package com.landeto.mf4411.serialization.response.licenseplates

import com.google.gson.annotations.SerializedName

data class AnprParkingResponse(
    @SerializedName("allowed")val allowed: Boolean = false,
    @SerializedName("requested")val requested: Boolean,
    @SerializedName("enabled")val enabled: Boolean = false,
    @SerializedName("providers")val providers: List<AnprProviderResponse> = emptyList()
)
