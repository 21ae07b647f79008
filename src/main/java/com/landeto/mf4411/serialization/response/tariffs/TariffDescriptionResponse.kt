/*
 * Gson shape for a localized tariff title and description; either may be absent and is defaulted
 * during mapping.
 */
package com.landeto.mf4411.serialization.response.tariffs

import com.landeto.mf4411.serialization.response.shared.ISO639Response
import com.google.gson.annotations.SerializedName

data class TariffDescriptionResponse(
    @SerializedName("title")
    val title: ISO639Response?,
    @SerializedName("description")
    val description: ISO639Response?
)
