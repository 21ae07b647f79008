/*
 * Gson shape holding a single session label under the JSON key sessionLabel.
 */
package com.landeto.mf4411.serialization.response.labels

import com.google.gson.annotations.SerializedName

data class SingleLabelResponse(
    @SerializedName("sessionLabel")
    val sessionLabel: String
)
