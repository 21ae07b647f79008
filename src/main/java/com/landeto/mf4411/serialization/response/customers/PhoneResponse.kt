/*
 * Gson model holding one non-nullable flag read from "dcb_enabled".
 */
package com.landeto.mf4411.serialization.response.customers

import com.google.gson.annotations.SerializedName

data class PhoneResponse(
    @field:SerializedName("dcb_enabled") val dcbEnabled: Boolean
)
