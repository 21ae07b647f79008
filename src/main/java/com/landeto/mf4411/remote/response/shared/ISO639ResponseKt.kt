@file:JvmName("ISO639ResponseKt")

package com.landeto.mf4411.remote.response.shared

import unnamed.LocalizedText

/**
 * Null translations become empty strings, so LocalizedText never receives null.
 */
fun ISO639Response.toModel() = LocalizedText(
    dutch = dutch ?: "",
    english = english ?: "",
    french = french ?: "",
)
