/*
 * Gson shape of one customer notification: name and level as plain strings, and the message as a
 * LanguageNumericKeyResponse.
 */
package com.landeto.mf4411.serialization.response.customers

import com.landeto.mf4411.serialization.response.shared.LanguageNumericKeyResponse
import com.google.gson.annotations.SerializedName

data class NotificationResponse(
    @SerializedName("name")
    val name: String,
    @SerializedName("level")
    val level: String,
    @SerializedName("message")
    val message: LanguageNumericKeyResponse
)
