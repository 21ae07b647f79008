package com.landeto.mf4411.domain

import com.google.gson.annotations.SerializedName

/**
 * Serialized keys come from SerializedName and are lowercase, for example acceptUrl as "accepturl".
 */
data class Alias(
    @SerializedName("pspid") var pspid: String?,
    @SerializedName("action") var action: String?,
    @SerializedName("alias") var alias: String?,
    @SerializedName("accepturl") var acceptUrl: String?,
    @SerializedName("exceptionurl") var exceptionUrl: String?,
    @SerializedName("shasign") var shasign: String?
)
