package com.landeto.mf4411.serialization.response.labels

import unnamed.rN1

/**
 * Same shape and key as LabelBodyResponse: a single sessionLabel string.
 */
data class SingleLabelResponse(
    @rN1("sessionLabel")
    val sessionLabel: String
)
