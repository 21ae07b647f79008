package com.landeto.mf4411.serialization.response.paymentmethods

import com.google.gson.annotations.SerializedName as rN1

/**
 * Non-null with no default, so it must always be given; PaymentMethodResponse.toModel takes it
 * separately.
 */
data class PaymentMethodInfoResponse(
    @rN1("allowOnlyTransactionBasedBilling")
    val allowOnlyTransactionBasedBilling: Boolean
)
