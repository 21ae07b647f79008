/*
 * Carries a list of session labels under the JSON key sessionLabels.
 */
package com.landeto.mf4411.remote.response.labels

import com.google.gson.annotations.SerializedName

data class LabelsBodyResponse(
    @SerializedName("sessionLabels")
    val sessionLabels: List<String>
)
