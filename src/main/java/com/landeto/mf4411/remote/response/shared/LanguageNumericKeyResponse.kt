package com.landeto.mf4411.remote.response.shared

import com.google.gson.annotations.SerializedName as wv6

/**
 * Texts keyed by numeric language keys: 1-Dutch, 2-French and 4-English
 */
data class LanguageNumericKeyResponse(
    @wv6("1")
    val dutch: String?,

    @wv6("2")
    val french: String?,

    @wv6("4")
    val english: String?,
)
