/*
 * Pairs a customer number with a nested vehicle object (plate and country) for a JSON body.
 */
package com.landeto.mf4411.remote.entities

import com.google.gson.annotations.SerializedName

data class LicensePlateDeleteRequestBody(
    @field:SerializedName("customer_number") val customerNumber: String,
    @field:SerializedName("vehicle") val vehicle: LicensePlateVehicleRequestBody,
)
