/*
 * Converts LanguageNumericKeyResponse to LocalizedText and back, and null languages become empty
 * strings.
 */
package com.landeto.mf4411.serialization.response.shared

import unnamed.LocalizedText

fun LanguageNumericKeyResponse.toModel(): LocalizedText {
    return LocalizedText(
            dutch ?: "",
            english ?: "",
            french ?: ""
    )
}

/**
 * The arguments follow the constructor's order: dutch, french, english.
 */
fun LocalizedText.toResponse(): LanguageNumericKeyResponse {
    return LanguageNumericKeyResponse(
            dutch,
            french,
            english
    )
}
