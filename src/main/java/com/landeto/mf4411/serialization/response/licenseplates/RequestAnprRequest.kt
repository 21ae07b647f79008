/*
 * Request body flagging whether ANPR is requested for a vehicle, reusing PhoneVehicleResponse for
 * the vehicle JSON.
 */
package com.landeto.mf4411.serialization.response.licenseplates

import com.google.gson.annotations.SerializedName as JsonName

data class RequestAnprRequest(
    @field:JsonName("customer_number")
    var customerNumber: String? = null,
    @field:JsonName("vehicle")
    val vehicle: PhoneVehicleResponse,
    @field:JsonName("requested")
    val requested: Boolean
)
