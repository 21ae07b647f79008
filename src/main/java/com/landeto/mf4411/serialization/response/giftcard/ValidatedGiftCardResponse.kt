package com.landeto.mf4411.serialization.response.giftcard

import com.google.gson.annotations.SerializedName as rN1

/**
 * Holds expiryDate as raw text; toModel parses it into GiftCardValidation.
 */
data class ValidatedGiftCardResponse(
    @rN1("amount")
    val amount: Int,
    @rN1("expiry_date")
    val expiryDate: String,
    @rN1("code")
    val code: String
)
