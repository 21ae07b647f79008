/*
 * Builds the GiftCard model from a decoded response, copying fields unchanged except
 * timeActivated, which goes through DateTimeUtils.parseDate.
 */
@file:JvmName("GiftCardResponseKt")

package com.landeto.mf4411.serialization.response.giftcard

import unnamed.DateTimeUtils
import unnamed.GiftCard

fun GiftCardResponse.toModel(): GiftCard = GiftCard(
            id = id,
            customerNumber = customerNumber,
            amount = amount,
            timeActivated = DateTimeUtils.parseDate(timeActivated),
            code = code
        )
