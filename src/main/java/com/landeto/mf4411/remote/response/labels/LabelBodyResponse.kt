/*
 * Wraps one session label under the JSON key sessionLabel for Gson.
 */
package com.landeto.mf4411.remote.response.labels

import com.google.gson.annotations.SerializedName

data class LabelBodyResponse(
    @SerializedName("sessionLabel")
    val sessionLabel: String
)
