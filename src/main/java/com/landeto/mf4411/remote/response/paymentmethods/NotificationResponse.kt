package com.landeto.mf4411.remote.response.paymentmethods

import com.landeto.mf4411.remote.response.shared.LanguageNumericKeyResponse
import com.google.gson.annotations.SerializedName as wv6

/**
 * All fields are nullable; toModel supplies a fallback only for message.
 */
data class NotificationResponse(
    @wv6("name")
    val name: String?,

    @wv6("level")
    val level: String?,

    @wv6("message")
    val message: LanguageNumericKeyResponse?,
)
