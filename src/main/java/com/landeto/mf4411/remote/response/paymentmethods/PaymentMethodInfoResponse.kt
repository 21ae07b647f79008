package com.landeto.mf4411.remote.response.paymentmethods

import com.google.gson.annotations.SerializedName as wv6

/**
 * Non-nullable; PaymentMethodResponse.toModel takes a flag of this name as a separate argument.
 */
data class PaymentMethodInfoResponse(
    @wv6("allowOnlyTransactionBasedBilling") val allowOnlyTransactionBasedBilling: Boolean,
)
