package com.landeto.mf4411.serialization.response.labels

import com.google.gson.annotations.SerializedName as rN1

/**
 * Labels as a body response.
 *
 * Represents the label list as a body object.
 */
data class LabelsBodyResponse(
    @rN1("sessionLabels")
    val sessionLabels: List<String>
)
