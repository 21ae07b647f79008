@file:JvmName("LanguageNumericKeyResponseKt")

package com.landeto.mf4411.remote.response.shared

import unnamed.hy2

/**
 * Same mapping as ISO639Response.toModel: each null text becomes an empty string.
 */
fun LanguageNumericKeyResponse.toModel() = hy2(
    nl = dutch ?: "",
    en = english ?: "",
    fr = french ?: "",
)
