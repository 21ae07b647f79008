@file:JvmName("ISO639ResponseKt")

package com.landeto.mf4411.remote.response.shared

import unnamed.hy2

/**
 * Null translations become empty strings, so hy2 never receives null.
 */
fun ISO639Response.toModel() = hy2(
    nl = dutch ?: "",
    en = english ?: "",
    fr = french ?: "",
)
