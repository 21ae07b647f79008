package com.landeto.mf4411.remote.response.labels

import unnamed.SerializedName

/**
 * Carries one label under the JSON key "sessionLabel".
 */
data class LabelBodyResponse(
    @SerializedName("sessionLabel")
    val sessionLabel: String
)
