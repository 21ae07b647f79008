/*
 * Holds one text in three languages, which Gson reads from the "nl", "en" and "fr" keys. A
 * language whose key is missing comes out as null.
 */
package com.landeto.mf4411.serialization.response.shared

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ISO639Response(

        @SerializedName("nl")
        val dutch: String?,

        @SerializedName("en")
        val english: String?,

        @SerializedName("fr")
        val french: String?
)
