package com.landeto.mf4411.domain

import com.google.gson.annotations.SerializedName as rN1

/**
 * Both mandate and redirectUrl are non-null, so neither may be absent.
 */
data class Mandate(
        @rN1("mandate")  var mandate: String,
        @rN1("redirect_url")  var redirectUrl : String
)
