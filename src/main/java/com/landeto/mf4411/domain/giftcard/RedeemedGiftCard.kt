/*
 * Holds one redeemed gift card as Gson reads it from snake_case JSON keys, and turns it into a
 * generic Session record.
 */
package com.landeto.mf4411.domain.giftcard

import java.util.Date

import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.SessionDetailGiftCard

import com.google.gson.annotations.SerializedName as SerializedField

data class RedeemedGiftCard(
        @SerializedField("id") val id: String,
        @SerializedField("customer_id") val customerNumber: Int,
        @SerializedField("user_id") val userId: Int,
        @SerializedField("amount") val amount: Int,
        @SerializedField("time_activated") val activationDate: Date,
        @SerializedField("type") val type: String
) {
    /**
     * Builds a "giftcard" Session whose start and stop are both activationDate, so it has no
     * duration. The amount becomes the cost, and id and type go into the detail object.
     */
    fun toSession() =
            Session(type = "giftcard",
                    customerNumber = customerNumber,
                    timeStart = activationDate,
                    timeStop = activationDate,
                    cost = amount,
                    details = SessionDetailGiftCard(id, type)
            )
}
