/*
 * Gson shape of an issued gift card; the JSON keys customer_id and time_activated map to
 * differently named properties.
 */
package com.landeto.mf4411.serialization.response.giftcard

import com.google.gson.annotations.SerializedName

/**
 * timeActivated stays a raw string until toModel parses it into GiftCard.
 */
data class GiftCardResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("customer_id")
    val customerNumber: String,
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("time_activated")
    val timeActivated: String,
    @SerializedName("code")
    val code: String
)
