/*
 * Holds a gift card's amount, expiry date and type, mapped by Gson from snake_case JSON keys.
 */
package com.landeto.mf4411.domain.giftcard

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ValidatedGiftCard(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("expiry_date")
    val expiryDate: Date,
    @SerializedName("type")
    val type: String
)
