/*
 * Describes the JSON shape of a phone-linked license plate record. Each SerializedName annotation
 * on the backing field ties a Kotlin property to its snake_case key, and
 * PhoneLicensePlateResponseKt converts the record to and from the PhoneLicensePlate model.
 */
package com.landeto.mf4411.serialization.response.licenseplates

import com.google.gson.annotations.SerializedName as JsonName

data class PhoneLicensePlateResponse(
    @field:JsonName("id")
    val id: String,
    @field:JsonName("customer")
    val customer: String? = null,
    @field:JsonName("vehicle_id")
    val vehicleId: String,
    @field:JsonName("vehicle")
    val vehicle: PhoneVehicleResponse,
    @field:JsonName("customer_number")
    val customerNumber: String? = null,
    @field:JsonName("phone_number")
    val phoneNumber: String?,
    @field:JsonName("phone_id")
    val phoneId: String?,
    @field:JsonName("name")
    val name: String?,
    @field:JsonName("expiry_date")
    val expiryDate: String? = null,
    @field:JsonName("anpr_parking")
    val anpr: AnprParkingResponse? = null,
    @field:JsonName("anpr_tolling")
    val tolling: AnprTollingResponse? = null
)
