/*
 * Gson model for a customer's payment method; every field is nullable, so any value can be absent
 * in the JSON.
 */
package com.landeto.mf4411.serialization.response.customers

import com.google.gson.annotations.SerializedName

data class PaymentMethodDetailsResponse(
    @field:SerializedName("iban") val iban: String?,
    @field:SerializedName("card_expiry") val cardExpiry: String?,
    @field:SerializedName("card_number") val cardNumber: String?,
    @field:SerializedName("mandate") val mandate: String?
)
