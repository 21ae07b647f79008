/*
 * Gson-mapped payment method with a name, a localized title and description, and its notification
 * entries.
 */
package com.landeto.mf4411.serialization.response.paymentmethods

import com.landeto.mf4411.serialization.response.shared.LanguageNumericKeyResponse
import com.google.gson.annotations.SerializedName

/**
 * Unlike the other fields, notifications is non-null, with an empty default.
 */
data class PaymentMethodResponse(
    @SerializedName("name") val name: String?,
    @SerializedName("title") val title: LanguageNumericKeyResponse?,
    @SerializedName("description") val description: LanguageNumericKeyResponse?,
    @SerializedName("notifications") val notifications: List<NotificationResponse> = emptyList()
)
