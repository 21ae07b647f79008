/*
 * Holds a vehicle's license plate and optional country as carried inside phone license plate JSON.
 */
package com.landeto.mf4411.serialization.response.licenseplates

import com.google.gson.annotations.SerializedName as JsonName

data class PhoneVehicleResponse(
    @field:JsonName("license_plate")
    val licensePlate: String,
    @field:JsonName("country")
    val country: String?
)
