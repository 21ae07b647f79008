package com.landeto.mf4411.serialization.response.paymentmethods

import com.landeto.mf4411.serialization.response.shared.LanguageNumericKeyResponse
import com.google.gson.annotations.SerializedName as rN1

/**
 * All three fields may be null; toModel replaces a missing message with empty text.
 */
data class NotificationResponse(
    @rN1("name") val name: String?,
    @rN1("level") val level: String?,
    @rN1("message") val message: LanguageNumericKeyResponse?
)
