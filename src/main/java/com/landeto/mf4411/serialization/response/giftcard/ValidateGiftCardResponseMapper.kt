/*
 * Builds GiftCardValidation from a validation response, copying amount and code and parsing
 * expiryDate through DateTimeUtils.
 */
@file:JvmName("ValidateGiftCardResponseKt")

package com.landeto.mf4411.serialization.response.giftcard

import unnamed.DateTimeUtils
import unnamed.GiftCardValidation

fun ValidatedGiftCardResponse.toModel(): GiftCardValidation = GiftCardValidation(
            amount = amount,
            expiryDate = DateTimeUtils.parseDate(expiryDate),
            code = code
        )
