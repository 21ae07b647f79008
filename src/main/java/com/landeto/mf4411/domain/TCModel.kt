/*
 * Holds one terms-and-conditions revision, whether consent was given and its HTML text, mapped
 * from JSON field names.
 */
package com.landeto.mf4411.domain

import com.google.gson.annotations.SerializedName

data class TCModel(
    @SerializedName("revision")
    var revisionDate: String,
    @SerializedName("consent_given")
    var isAccepted: Boolean,
    @SerializedName("text")
    var textHTML: String
)
