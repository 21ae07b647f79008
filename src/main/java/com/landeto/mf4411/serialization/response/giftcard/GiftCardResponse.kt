package com.landeto.mf4411.serialization.response.giftcard

import com.google.gson.annotations.SerializedName as rN1

/**
 * The wire key customer_id fills customerNumber; timeActivated stays raw text until toModel.
 */
data class GiftCardResponse(
    @rN1("id")
    val id: String,
    @rN1("customer_id")
    val customerNumber: String,
    @rN1("amount")
    val amount: Int,
    @rN1("time_activated")
    val timeActivated: String,
    @rN1("code")
    val code: String
)
