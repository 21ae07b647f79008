package com.landeto.mf4411.serialization.response.labels

import com.google.gson.annotations.SerializedName as rN1

/**
 * Label as a body response.
 *
 * Represents the single label as a body object.
 */
data class LabelBodyResponse(
    @rN1("sessionLabel")
    val sessionLabel: String
)
