/*
 * Gson model pairing a nullable "pmr_code" with a non-nullable "pmr_consent" flag.
 */
package com.landeto.mf4411.serialization.response.customers

import com.google.gson.annotations.SerializedName

data class PmrResponse(
    @field:SerializedName("pmr_code") val pmrCode: String?,
    @field:SerializedName("pmr_consent") val pmrConsent: Boolean
)
