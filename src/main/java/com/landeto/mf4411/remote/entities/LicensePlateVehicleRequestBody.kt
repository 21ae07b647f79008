package com.landeto.mf4411.remote.entities

import com.google.gson.annotations.SerializedName as rN1

/**
 * Both are non-null strings; no plate or country format is checked here.
 */
data class LicensePlateVehicleRequestBody(
    @field:rN1("license_plate") val licensePlate: String,
    @field:rN1("country") val country: String,
)
