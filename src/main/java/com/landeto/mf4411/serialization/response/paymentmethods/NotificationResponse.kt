/*
 * Gson-mapped notification for a payment method; each field is nullable and is null when the JSON
 * omits it.
 */
package com.landeto.mf4411.serialization.response.paymentmethods

import com.landeto.mf4411.serialization.response.shared.LanguageNumericKeyResponse
import com.google.gson.annotations.SerializedName

data class NotificationResponse(
    @SerializedName("name") val name: String?,
    @SerializedName("level") val level: String?,
    @SerializedName("message") val message: LanguageNumericKeyResponse?
)
