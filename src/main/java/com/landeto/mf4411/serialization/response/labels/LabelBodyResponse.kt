package com.landeto.mf4411.serialization.response.labels

import com.google.gson.annotations.SerializedName

/**
 * Label as a body response.
 *
 * Represents the single label as a body object.
 */
data class LabelBodyResponse(
    @SerializedName("sessionLabel")
    val sessionLabel: String
)
