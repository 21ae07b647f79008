package com.landeto.mf4411.serialization.response.customers

import com.google.gson.annotations.SerializedName as rN1

/**
 * pmrCode may be null, while pmrConsent is always a non-null Boolean.
 */
data class PmrResponse(
    @field:rN1("pmr_code") val pmrCode: String?,
    @field:rN1("pmr_consent") val pmrConsent: Boolean
)
