/*
 * Gson wire shape of one recognition provider: its name, an all-parkings flag, a per-parking list
 * and an optional config. The config defaults to null when it is not passed.
 */
package com.landeto.mf4411.serialization.response.licenseplates

import com.google.gson.annotations.SerializedName

data class AnprProviderResponse(
    @SerializedName("name")val name: String,
    @SerializedName("all_parkings_allowed")val allParkingsAllowed: Boolean,
    @SerializedName("enabled_parkings")val enabledParks: List<AnprEnabledParkingResponse>,
    @SerializedName("config") val config: AnprProviderConfigResponse? = null
)
