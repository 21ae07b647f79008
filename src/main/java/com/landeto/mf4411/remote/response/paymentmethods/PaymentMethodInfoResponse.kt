/*
 * Gson model of payment-method info that holds a single allowOnlyTransactionBasedBilling flag.
 */
package com.landeto.mf4411.remote.response.paymentmethods

import com.google.gson.annotations.SerializedName

data class PaymentMethodInfoResponse(
    @SerializedName("allowOnlyTransactionBasedBilling") val allowOnlyTransactionBasedBilling: Boolean,
)
