/*
 * Gson model of one payment-method notification; every field is nullable, so a JSON key that is
 * absent leaves its field null.
 */
package com.landeto.mf4411.remote.response.paymentmethods

import com.landeto.mf4411.remote.response.shared.LanguageNumericKeyResponse
import com.google.gson.annotations.SerializedName

data class NotificationResponse(
    @SerializedName("name")
    val name: String?,

    @SerializedName("level")
    val level: String?,

    @SerializedName("message")
    val message: LanguageNumericKeyResponse?,
)
