/*
 * Holds a parsed toll-road session as one kind of SessionDetails: the vehicle's country and plate,
 * and the gate's name and partner code.
 */
package com.landeto.mf4411.serialization.response.sessions

import com.google.gson.annotations.SerializedName

/**
 * Both properties are internal, so code outside this module cannot read them.
 */
data class SessionDetailsAnprTollRoadResponse(
    @SerializedName("vehicle") internal val vehicle: TollRoadVehicleResponse,
    @SerializedName("toll_gate") internal val tollGate: TollRoadTollGateResponse
) : SessionDetails {

    data class TollRoadVehicleResponse(
        @SerializedName("country") val country: String,
        @SerializedName("license_plate") val licensePlate: String
    )

    data class TollRoadTollGateResponse(
        @SerializedName("name") val name: String,
        @SerializedName("partner_code") val partnerCode: String
    )
}
