/*
 * Plate-and-country object, used as the vehicle field of both license-plate request bodies.
 */
package com.landeto.mf4411.remote.entities

import com.google.gson.annotations.SerializedName

data class LicensePlateVehicleRequestBody(
    @field:SerializedName("license_plate") val licensePlate: String,
    @field:SerializedName("country") val country: String,
)
