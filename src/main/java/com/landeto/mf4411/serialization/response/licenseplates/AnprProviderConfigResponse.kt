/*
 * Gson wire shape of a provider's entry code and QR entry code; either may be null.
 */
package com.landeto.mf4411.serialization.response.licenseplates

import com.google.gson.annotations.SerializedName

data class AnprProviderConfigResponse(
    @SerializedName("entry_code")val entryCode: String?,
    @SerializedName("qr_entry_code") val qrEntryCode: String?
)
