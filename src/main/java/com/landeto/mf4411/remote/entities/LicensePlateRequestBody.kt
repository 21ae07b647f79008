/*
 * JSON request body that combines a customer number, optional phone, name and expiry strings, and
 * nested vehicle and ANPR objects. The @field target puts each name on the backing field, where
 * Gson reads it.
 */
package com.landeto.mf4411.remote.entities

import com.google.gson.annotations.SerializedName

data class LicensePlateRequestBody(
    @field:SerializedName("customer_number") val customerNumber: String,
    @field:SerializedName("phone_id") val phoneId: String?,
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("expiry_date") val expiryDate: String?,
    @field:SerializedName("vehicle") val vehicle: LicensePlateVehicleRequestBody,
    @field:SerializedName("anpr") val anpr: LicensePlateAnprRequestBody,
)
