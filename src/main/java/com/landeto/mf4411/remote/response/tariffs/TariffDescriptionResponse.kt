package com.landeto.mf4411.remote.response.tariffs

import com.landeto.mf4411.remote.response.shared.ISO639Response

import com.google.gson.annotations.SerializedName

/**
 * Either key may be missing or null. toModel then falls back to LocalizedText.EMPTY.
 */
data class TariffDescriptionResponse(
    @SerializedName(value = "title")
    val title: ISO639Response?,
    @SerializedName(value = "description")
    val description: ISO639Response?,
)
