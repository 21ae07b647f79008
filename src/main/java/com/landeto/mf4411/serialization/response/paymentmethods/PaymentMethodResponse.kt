package com.landeto.mf4411.serialization.response.paymentmethods

import com.landeto.mf4411.serialization.response.shared.LanguageNumericKeyResponse
import com.google.gson.annotations.SerializedName as rN1

/**
 * notifications defaults to an empty list when omitted, so it is never null.
 */
data class PaymentMethodResponse(
    @rN1("name") val name: String?,
    @rN1("title") val title: LanguageNumericKeyResponse?,
    @rN1("description") val description: LanguageNumericKeyResponse?,
    @rN1("notifications") val notifications: List<NotificationResponse> = emptyList()
)
