package com.landeto.mf4411.serialization.response.licenseplates

import com.google.gson.annotations.SerializedName as rN1

/**
 * Only requested has no default; allowed and enabled fall back to false, providers to an empty
 * list.
 */
data class AnprParkingResponse(
    @rN1("allowed")val allowed: Boolean = false,
    @rN1("requested")val requested: Boolean,
    @rN1("enabled")val enabled: Boolean = false,
    @rN1("providers")val providers: List<AnprProviderResponse> = emptyList()
)
