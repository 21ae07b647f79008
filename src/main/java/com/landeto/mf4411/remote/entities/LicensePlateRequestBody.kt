package com.landeto.mf4411.remote.entities

import com.google.gson.annotations.SerializedName as rN1

/**
 * customerNumber, vehicle and anpr are required; phoneId, name and expiryDate may be null.
 */
data class LicensePlateRequestBody(
    @field:rN1("customer_number") val customerNumber: String,
    @field:rN1("phone_id") val phoneId: String?,
    @field:rN1("name") val name: String?,
    @field:rN1("expiry_date") val expiryDate: String?,
    @field:rN1("vehicle") val vehicle: LicensePlateVehicleRequestBody,
    @field:rN1("anpr") val anpr: LicensePlateAnprRequestBody,
)
