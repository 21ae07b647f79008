/*
 * Gson model of one text in Dutch, English and French, keyed by ISO 639 codes.
 */
package com.landeto.mf4411.remote.response.shared

import com.google.gson.annotations.SerializedName

data class ISO639Response(
    @SerializedName("nl")
    val dutch: String?,

    @SerializedName("en")
    val english: String?,

    @SerializedName("fr")
    val french: String?,
)
