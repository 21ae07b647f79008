/*
 * Gson shape of a gift card validation result, with the expiry date kept as a string.
 */
package com.landeto.mf4411.serialization.response.giftcard

import com.google.gson.annotations.SerializedName

data class ValidatedGiftCardResponse(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("expiry_date")
    val expiryDate: String,
    @SerializedName("code")
    val code: String
)
