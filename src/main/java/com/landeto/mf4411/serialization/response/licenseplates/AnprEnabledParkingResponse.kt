/*
 * Gson wire shape of one parking entry, identified only by its string id.
 */
package com.landeto.mf4411.serialization.response.licenseplates

import com.google.gson.annotations.SerializedName

data class AnprEnabledParkingResponse(@SerializedName("id")val id: String)
