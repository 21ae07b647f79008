package com.landeto.mf4411.remote.response.shared

import com.google.gson.annotations.SerializedName as wv6

/**
 * Both fields are non-nullable, unlike the translation fields in these responses.
 */
data class StatusResponse(
    @wv6("code")
    val code: Int,

    @wv6("text")
    val text: String,
)
