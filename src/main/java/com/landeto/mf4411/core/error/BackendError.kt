/*
 * Open exception pairing a numeric code and BackendErrorCode (default UNKNOWN) with optional
 * localized texts.
 */
package com.landeto.mf4411.core.error

import unnamed.BackendErrorCode
import unnamed.LocalizedText

open class BackendError(
    val code: Int,
    val type: BackendErrorCode = BackendErrorCode.UNKNOWN,
    val title: LocalizedText? = null,
    val description: LocalizedText? = null,
    override val message: String
) : Exception(message)
