/*
 * Converts numeric-keyed translations to LocalizedText, turning each null language into an empty
 * string.
 */
@file:JvmName("LanguageNumericKeyResponseKt")

package com.landeto.mf4411.remote.response.shared

import unnamed.LocalizedText

fun LanguageNumericKeyResponse.toModel() = LocalizedText(
    dutch = dutch ?: "",
    english = english ?: "",
    french = french ?: "",
)
