package com.landeto.mf4411.domain

import com.google.gson.annotations.SerializedName as rN1

/**
 * Serialized keys come from rN1 and are lowercase, for example acceptUrl as "accepturl".
 */
data class Alias(
    @rN1("pspid") var pspid: String?,
    @rN1("action") var action: String?,
    @rN1("alias") var alias: String?,
    @rN1("accepturl") var acceptUrl: String?,
    @rN1("exceptionurl") var exceptionUrl: String?,
    @rN1("shasign") var shasign: String?
)
