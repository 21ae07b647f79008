/*
 * Turns a parsed payment method into the PaymentMethod model.
 */
@file:JvmName("PaymentMethodResponseKt")

package com.landeto.mf4411.serialization.response.paymentmethods

import com.landeto.mf4411.serialization.response.shared.toModel
import unnamed.LocalizedText
import unnamed.PaymentMethod

/**
 * The billing flag comes from the caller, not from this response. A null title or description
 * becomes empty LocalizedText, and notifications are dropped.
 */
fun PaymentMethodResponse.toModel(allowOnlyTransactionBasedBilling: Boolean) = PaymentMethod(
    name = name,
    title = title?.toModel() ?: LocalizedText.empty(),
    description = description?.toModel() ?: LocalizedText.empty(),
    allowOnlyTransactionBasedBilling = allowOnlyTransactionBasedBilling
)
