/*
 * Holds a Gson-deserialized token string, plus a constant error code for an empty token.
 */
package com.landeto.mf4411.domain

import com.google.gson.annotations.SerializedName

data class WebsiteToken (
    @SerializedName("token")
    var token: String?
) {

    annotation class Error {
        companion object {
            const val EMPTY_TOKEN = "empty_token"
        }
    }
}
