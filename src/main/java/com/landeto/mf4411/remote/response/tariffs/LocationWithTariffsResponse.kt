/*
 * Gson parses one location with its tariff rate groups, their source, localized tariff URLs and
 * descriptions; toModel keeps only the URLs, rates and descriptions, leaving out location and
 * tariffRatesSource.
 */
package com.landeto.mf4411.remote.response.tariffs

import com.landeto.mf4411.remote.response.shared.ISO639Response

import com.google.gson.annotations.SerializedName

data class LocationWithTariffsResponse(
    @SerializedName("location")
    val location: LocationResponse,
    @SerializedName("tariffRates")
    val tariffRates: List<TariffsResponse>,
    @SerializedName("tariffRatesSource")
    val tariffRatesSource: String,
    @SerializedName("tariffUrls")
    val tariffUrls: ISO639Response,
    @SerializedName("tariffDescriptions")
    val tariffDescriptions: TariffDescriptionResponse,
)
