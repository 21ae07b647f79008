/*
 * Gson shape for one location with its tariff rate groups, rate source, localized URLs and
 * descriptions; LocationWithTariffsResponseKt maps it into the app model.
 */
package com.landeto.mf4411.serialization.response.tariffs

import com.landeto.mf4411.serialization.response.shared.ISO639Response
import com.google.gson.annotations.SerializedName

data class LocationWithTariffsResponse(
    @SerializedName("location")
    val location: LocationResponse,
    @SerializedName("tariffRates")
    val tariffRates: List<TariffsResponse> = emptyList(),
    @SerializedName("tariffRatesSource")
    val tariffRatesSource: String,
    @SerializedName("tariffUrls")
    val tariffUrls: ISO639Response?,
    @SerializedName("tariffDescriptions")
    val tariffDescriptions: TariffDescriptionResponse?
)
