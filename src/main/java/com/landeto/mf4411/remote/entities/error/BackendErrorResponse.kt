/*
 * Holds a backend error body as Gson reads it: the message text and a translations object that may
 * be null.
 */
package com.landeto.mf4411.remote.entities.error

import com.landeto.mf4411.serialization.response.shared.TranslationsResponse
import com.google.gson.annotations.SerializedName

data class BackendErrorResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("translations")
    val translations: TranslationsResponse?
)
