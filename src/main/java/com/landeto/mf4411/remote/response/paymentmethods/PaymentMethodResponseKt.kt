/*
 * Builds gf5 from a PaymentMethodResponse; a null title or description becomes hy2.d.a(), and the
 * caller supplies the billing flag.
 */
@file:JvmName("PaymentMethodResponseKt")

package com.landeto.mf4411.remote.response.paymentmethods

import com.landeto.mf4411.remote.response.shared.toModel
import unnamed.gf5
import unnamed.hy2

fun PaymentMethodResponse.toModel(allowOnlyTransactionBasedBilling: Boolean) = gf5(
    name = name,
    title = title?.toModel() ?: hy2.d.a(),
    description = description?.toModel() ?: hy2.d.a(),
    allowOnlyTransactionBasedBilling =  allowOnlyTransactionBasedBilling
)
