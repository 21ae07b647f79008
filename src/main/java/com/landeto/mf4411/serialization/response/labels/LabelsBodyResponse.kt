package com.landeto.mf4411.serialization.response.labels

import com.google.gson.annotations.SerializedName

/**
 * Labels as a body response.
 *
 * Represents the label list as a body object.
 */
data class LabelsBodyResponse(
    @SerializedName("sessionLabels")
    val sessionLabels: List<String>
)
