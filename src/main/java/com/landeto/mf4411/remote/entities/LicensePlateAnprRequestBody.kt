/*
 * Pair of ANPR flags, nested as the anpr object of LicensePlateRequestBody.
 */
package com.landeto.mf4411.remote.entities

import com.google.gson.annotations.SerializedName

data class LicensePlateAnprRequestBody(
    @field:SerializedName("requested") val requested: Boolean,
    @field:SerializedName("allowed") val allowed: Boolean,
)
