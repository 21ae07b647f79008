/*
 * Groups a title and a description, each an ISO639Response, read from the "title" and
 * "description" keys.
 */
package com.landeto.mf4411.serialization.response.shared

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TranslationsResponse(
    @SerializedName("title") val title: ISO639Response,
    @SerializedName("description") val description: ISO639Response
)
