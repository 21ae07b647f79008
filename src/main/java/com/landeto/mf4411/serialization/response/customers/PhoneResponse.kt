package com.landeto.mf4411.serialization.response.customers

import com.google.gson.annotations.SerializedName as rN1

/**
 * dcbEnabled is a non-null Boolean, so every instance carries a value.
 */
data class PhoneResponse(
    @field:rN1("dcb_enabled") val dcbEnabled: Boolean
)
