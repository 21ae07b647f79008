package com.landeto.mf4411.serialization.response.customers

import com.google.gson.annotations.SerializedName as rN1

/**
 * All four fields are nullable, so any may be absent, and the mappings pass nulls through
 * unchanged.
 */
data class PaymentMethodDetailsResponse(
    @field:rN1("iban") val iban: String?,
    @field:rN1("card_expiry") val cardExpiry: String?,
    @field:rN1("card_number") val cardNumber: String?,
    @field:rN1("mandate") val mandate: String?
)
