/*
 * Converts between the Gson response and the PaymentMethodDetails model in both directions, field
 * by field, changing no values.
 */
@file:JvmName("PaymentMethodDetailsResponseKt")

package com.landeto.mf4411.serialization.response.customers

import unnamed.PaymentMethodDetails

fun PaymentMethodDetailsResponse.toModel(): PaymentMethodDetails {
    // Arguments are positional, and the response constructor takes the card expiry before the card
    // number, so each mapper lists them in its own order.
    return PaymentMethodDetails(
        iban,
        cardNumber,
        cardExpiry,
        mandate
    )
}

fun PaymentMethodDetails.toResponse(): PaymentMethodDetailsResponse {
    return PaymentMethodDetailsResponse(
        iban,
        cardExpiry,
        cardNumber,
        mandate
    )
}
