/*
 * Converts customers between the Gson response shape and CustomerModel in both directions, passing
 * values by position in each constructor. Phone, pmr, services and notifications are handed to
 * their own toModel and toResponse extensions. Payment details move between a flat string map and
 * PaymentDetailsModel.
 */
@file:JvmName("CustomerResponseKt")

package com.landeto.mf4411.serialization.response.customers

import unnamed.CustomerModel
import com.landeto.mf4411.model.customers.CustomerType
import com.landeto.mf4411.model.customers.PaymentDetailsModel
import com.landeto.mf4411.model.customers.PaymentMethod
import unnamed.Language

/**
 * Type or payment-method strings that match no enum become UNKNOWN instead of throwing, and any
 * key missing from paymentMethodDetails leaves that detail null.
 */
fun CustomerResponse.toModel(): CustomerModel =
    CustomerModel(
        id,
        firstName,
        lastName,
        Language.fromId(languageId),
        number,
        CustomerType.values().find {
            // Matching ignores case, so a JSON type that differs from an enum's value only in
            // letter case still selects that enum.
            it.value.equals(type, ignoreCase = true)
        } ?: CustomerType.UNKNOWN,
        email,
        company,
        street,
        postal,
        city,
        country,
        PaymentMethod.values().find {
            it.value.equals(paymentMethod, ignoreCase = true)
        } ?: PaymentMethod.UNKNOWN,
        PaymentDetailsModel(
            iban = paymentMethodDetails["iban"],
            cardNumber = paymentMethodDetails["card_number"],
            cardExpiry = paymentMethodDetails["card_expiry"],
            mandate = paymentMethodDetails["mandate"]
        ),
        phone.toModel(),
        pmr.toModel(),
        services.toModel(),
        notifications.map { it.toModel() }
    )

/**
 * The outgoing map always holds all four keys, even where a detail is null.
 */
fun CustomerModel.toResponse(): CustomerResponse =
    CustomerResponse(
        id,
        firstName,
        lastName,
        language.id,
        number,
        type.value,
        email,
        company,
        street,
        postal,
        city,
        country,
        paymentMethod.value,
        mapOf(
            "iban" to paymentDetails.iban,
            "card_expiry" to paymentDetails.cardExpiry,
            "card_number" to paymentDetails.cardNumber,
            "mandate" to paymentDetails.mandate
        ),
        phone.toResponse(),
        pmr.toResponse(),
        services.toResponse(),
        notifications.map { it.toResponse() }
    )
