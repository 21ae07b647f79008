/*
 * Turns a possibly null ISO639Response into LocalizedText, replacing each missing language with an
 * empty string.
 */
package com.landeto.mf4411.serialization.response.shared

import unnamed.LocalizedText

fun ISO639Response?.toModel(): LocalizedText {
    return LocalizedText(
            this?.dutch ?: "",
            this?.english ?: "",
            this?.french ?: ""
    )
}
