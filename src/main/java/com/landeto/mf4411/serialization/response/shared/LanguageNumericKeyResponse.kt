/*
 * Holds the same three-language text as ISO639Response, but keyed by numbers: "1" Dutch, "2"
 * French, "4" English.
 */
package com.landeto.mf4411.serialization.response.shared

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LanguageNumericKeyResponse(
    @SerializedName("1") val dutch: String?,
    @SerializedName("2") val french: String?,
    @SerializedName("4") val english: String?
)
