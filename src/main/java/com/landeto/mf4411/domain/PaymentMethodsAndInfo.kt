/*
 * Pairs a nullable list of payment methods with the transaction-only billing flag.
 */
package com.landeto.mf4411.domain

import java.util.ArrayList

import marlon.mobilefor_4411.core.model.PaymentMethod

data class PaymentMethodsAndInfo(
    var paymentMethods: ArrayList<PaymentMethod>?,
    var allowOnlyTransactionBasedBilling: Boolean
)
