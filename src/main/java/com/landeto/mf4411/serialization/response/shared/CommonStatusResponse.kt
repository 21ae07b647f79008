/*
 * Reads a JSON object's "ok" flag, which stays false when the key is absent.
 */
package com.landeto.mf4411.serialization.response.shared

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CommonStatusResponse(@SerializedName("ok") val ok: Boolean = false)
