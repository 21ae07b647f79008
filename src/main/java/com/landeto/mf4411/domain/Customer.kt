package com.landeto.mf4411.domain

import unnamed.CustomerModel
import unnamed.CustomerType
import unnamed.DcbInfo
import unnamed.Language
import unnamed.LocalizedText
import unnamed.NotificationModel
import unnamed.PaymentMethod
import unnamed.PaymentMethodDetails
import unnamed.PmrInfo
import unnamed.ServicesState

fun Customer.toCustomerModel(): CustomerModel {
    // Matching ignores case; a type with no match becomes UNKNOWN rather than failing.
    val customerType =
        CustomerType.values().find { it.value.equals(type, true) } ?: CustomerType.UNKNOWN
    val paymentMethod =
        PaymentMethod.values().find { it.value.equals(this.paymentMethod, true) }
            ?: PaymentMethod.UNKNOWN

    // Missing fields become 0, empty strings, false or an empty list, and languageId defaults to
    // 1, so the model is never built with those nulls.
    return CustomerModel(
        id = id ?: 0,
        firstName = firstName ?: "",
        lastName = lastName ?: "",
        language = Language.fromId(languageId ?: 1),
        customerNumber = number,
        personType = customerType,
        email = email ?: "",
        companyName = company,
        streetName = street ?: "",
        postalCode = postal ?: "",
        city = city ?: "",
        country = countryCode ?: "",
        paymentMethod = paymentMethod,
        paymentMethodDetails = PaymentMethodDetails(
            iban = paymentMethodDetails?.get("iban"),
            creditCardNumber = paymentMethodDetails?.get("card_number"),
            creditCardExpirationDate = paymentMethodDetails?.get("card_expiry"),
            sepaMandateId = paymentMethodDetails?.get("mandate")
        ),
        dcbInfo = DcbInfo(phone?.dcbEnabled ?: false),
        pmrInfo = PmrInfo(pmr?.pmrCode, pmr?.pmrConsent ?: false),
        servicesState = ServicesState(
            parkingActivated = services?.parkingService?.active ?: false,
            ticketingActivated = services?.ticketingService?.active ?: false,
            nmbsActivated = services?.nmbsService?.active ?: false,
            escapeActivated = services?.anprService?.active ?: false,
            tollingActivated = services?.anprTolling?.active ?: false
        ),
        notifications = notifications?.map {
            // Each text is looked up by the map keys "1", "4" and "2", in that argument order; a
            // missing map or key gives an empty string.
            NotificationModel(
                it.type ?: "",
                it.level ?: "",
                LocalizedText(
                    it.messagesMap?.get("1") ?: "",
                    it.messagesMap?.get("4") ?: "",
                    it.messagesMap?.get("2") ?: ""
                )
            )
        } ?: listOf()
    )
}
