package com.landeto.mf4411.remote.entities

import com.google.gson.annotations.SerializedName as rN1

/**
 * Shares LicensePlateVehicleRequestBody with LicensePlateRequestBody, so changing it affects both
 * bodies.
 */
data class LicensePlateDeleteRequestBody(
    @field:rN1("customer_number") val customerNumber: String,
    @field:rN1("vehicle") val vehicle: LicensePlateVehicleRequestBody,
)
