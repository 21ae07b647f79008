/*
 * Gson-mapped response holding one non-null Boolean, allowOnlyTransactionBasedBilling.
 */
package com.landeto.mf4411.serialization.response.paymentmethods

import com.google.gson.annotations.SerializedName

data class PaymentMethodInfoResponse(
    @SerializedName("allowOnlyTransactionBasedBilling")
    val allowOnlyTransactionBasedBilling: Boolean
)
