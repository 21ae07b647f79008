package com.landeto.mf4411.serialization.response.licenseplates

import com.google.gson.annotations.SerializedName as rN1

/**
 * Both codes are nullable with no default, so every construction must pass them.
 */
data class AnprProviderConfigResponse(
    @rN1("entry_code")val entryCode: String?,
    @rN1("qr_entry_code") val qrEntryCode: String?
)
