package com.landeto.mf4411.remote.response.shared

import com.google.gson.annotations.SerializedName as wv6

/**
 * Serialized under ISO 639-1 codes nl, en and fr; any may be null.
 */
data class ISO639Response(
    @wv6("nl")
    val dutch: String?,

    @wv6("en")
    val english: String?,

    @wv6("fr")
    val french: String?,
)
