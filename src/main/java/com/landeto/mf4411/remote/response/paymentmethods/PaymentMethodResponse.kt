package com.landeto.mf4411.remote.response.paymentmethods

import com.landeto.mf4411.remote.response.shared.LanguageNumericKeyResponse
import com.google.gson.annotations.SerializedName as wv6

/**
 * The empty-list default covers Kotlin constructor calls that omit it; toModel ignores
 * notifications entirely.
 */
data class PaymentMethodResponse(
    @wv6("name")
    val name: String?,

    @wv6("title")
    val title: LanguageNumericKeyResponse?,

    @wv6("description")
    val description: LanguageNumericKeyResponse?,

    @wv6("notifications")
    val notifications: List<NotificationResponse> = emptyList(),
)
