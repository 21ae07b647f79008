/*
 * Holds a single session label that Gson reads from the key sessionLabel.
 */
package com.landeto.mf4411.remote.response.labels

import com.google.gson.annotations.SerializedName

data class SingleLabelResponse(
    @SerializedName("sessionLabel")
    val sessionLabel: String
)
