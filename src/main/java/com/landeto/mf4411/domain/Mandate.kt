/*
 * Gson-mapped pair of a mandate string and its redirect URL.
 */
package com.landeto.mf4411.domain

import com.google.gson.annotations.SerializedName

data class Mandate(
        @SerializedName("mandate")  var mandate: String,
        @SerializedName("redirect_url")  var redirectUrl : String
)
