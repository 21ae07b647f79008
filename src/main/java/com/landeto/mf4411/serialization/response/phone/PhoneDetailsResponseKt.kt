/*
 * Builds the Phone model from parsed phone details and a customer number supplied by the caller.
 */
@file:JvmName("PhoneDetailsResponseKt")

package com.landeto.mf4411.serialization.response.phone

import unnamed.Language
import unnamed.Phone

/**
 * The mapping renames fields: msisdn becomes id, id becomes number, and notificationBills becomes
 * pushNotifications. A null language becomes Language.ENGLISH.
 */
fun PhoneDetailsResponse.toModel(customerNumber: String) = Phone(
    id = msisdn,
    customerId = customerNumber,
    number = id,
    name = name,
    status = status,
    isAdmin = administrator,
    creditLimit = creditLimit,
    language = language?.let { Language.fromValue(it) } ?: Language.ENGLISH,
    confirmationSms = confirmationMessage,
    pushNotifications = notificationBills,
    creditUsage = creditUsage,
    creditEnabled = creditEnabled,
    creditReference = creditResetOnBilling
)
