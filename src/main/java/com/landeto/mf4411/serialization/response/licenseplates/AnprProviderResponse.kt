package com.landeto.mf4411.serialization.response.licenseplates

import com.google.gson.annotations.SerializedName as rN1

/**
 * config defaults to null, while enabledParks must always be supplied.
 */
data class AnprProviderResponse(
    @rN1("name")val name: String,
    @rN1("all_parkings_allowed")val allParkingsAllowed: Boolean,
    @rN1("enabled_parkings")val enabledParks: List<AnprEnabledParkingResponse>,
    @rN1("config") val config: AnprProviderConfigResponse? = null
)
