package com.landeto.mf4411.domain

import com.google.gson.annotations.SerializedName as rN1

/**
 * This is not Parcelable. Its serialized names differ from the property names.
 */
data class TCModel(
    @rN1("revision")
    var revisionDate: String,
    @rN1("consent_given")
    var isAccepted: Boolean,
    @rN1("text")
    var textHTML: String
)
