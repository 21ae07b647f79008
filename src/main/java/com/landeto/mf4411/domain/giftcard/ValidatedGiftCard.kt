package com.landeto.mf4411.domain.giftcard

import com.google.gson.annotations.SerializedName as wv6
import java.util.Date

/**
 * Serialized names differ from property names, as with expiry_date for expiryDate.
 */
data class ValidatedGiftCard(
    @wv6("amount")
    val amount: Int,
    @wv6("expiry_date")
    val expiryDate: Date,
    @wv6("type")
    val type: String
)
