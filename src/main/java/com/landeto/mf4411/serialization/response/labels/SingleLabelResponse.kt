package com.landeto.mf4411.serialization.response.labels

import com.google.gson.annotations.SerializedName as rN1

/**
 * Same shape and key as LabelBodyResponse: a single sessionLabel string.
 */
data class SingleLabelResponse(
    @rN1("sessionLabel")
    val sessionLabel: String
)
