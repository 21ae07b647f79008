package com.landeto.mf4411.remote.entities

import com.google.gson.annotations.SerializedName as rN1

/**
 * Both flags are required; nothing here ties allowed to requested.
 */
data class LicensePlateAnprRequestBody(
    @field:rN1("requested") val requested: Boolean,
    @field:rN1("allowed") val allowed: Boolean,
)
