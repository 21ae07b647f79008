/*
 * Gson model of one payment method: its name, a title and a description keyed by numeric language
 * codes, and its notifications.
 */
package com.landeto.mf4411.remote.response.paymentmethods

import com.landeto.mf4411.remote.response.shared.LanguageNumericKeyResponse
import com.google.gson.annotations.SerializedName

data class PaymentMethodResponse(
    @SerializedName("name")
    val name: String?,

    @SerializedName("title")
    val title: LanguageNumericKeyResponse?,

    @SerializedName("description")
    val description: LanguageNumericKeyResponse?,

    @SerializedName("notifications")
    val notifications: List<NotificationResponse> = emptyList(),
)
