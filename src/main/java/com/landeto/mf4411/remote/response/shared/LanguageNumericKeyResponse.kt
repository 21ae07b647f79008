package com.landeto.mf4411.remote.response.shared

import com.google.gson.annotations.SerializedName

/**
 * Texts keyed by numeric language keys: 1-Dutch, 2-French and 4-English
 */
data class LanguageNumericKeyResponse(
    @SerializedName("1")
    val dutch: String?,

    @SerializedName("2")
    val french: String?,

    @SerializedName("4")
    val english: String?,
)
