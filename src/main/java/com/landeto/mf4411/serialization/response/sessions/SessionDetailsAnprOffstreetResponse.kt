/*
 * Holds a parsed off-street ANPR session as one kind of SessionDetails, with snake_case JSON keys
 * mapped by Gson. Its optional identifiers list pedestrian-entry and exit codes, each a type and a
 * value.
 */
package com.landeto.mf4411.serialization.response.sessions

import com.google.gson.annotations.SerializedName

data class SessionDetailsAnprOffstreetResponse(
    @SerializedName("type") val type: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("license_plate") val licensePlate: String,
    @SerializedName("location_name") val locationName: String,
    @SerializedName("session_identifiers") var sessionIdentifiers: SessionIdentifiers?
) : SessionDetails {

    data class SessionIdentifiers(
        @SerializedName("pedestrian_entry") val pedestrianEntry: List<SessionIdentifier> = emptyList(),
        @SerializedName("exit") val exit: List<SessionIdentifier> = emptyList()
    ) {

        /**
         * These compile-time strings are reached as SessionIdentifiers.QR_CODE and so on; nothing
         * here checks that a SessionIdentifier type matches one of them.
         */
        companion object IdentifierType {
            const val QR_CODE = "QR_CODE"
            const val PIN_CODE = "PIN_CODE"
            const val BAR_CODE = "BAR_CODE"
        }
    }

    data class SessionIdentifier(
        @SerializedName("type") val type: String,
        @SerializedName("value") val value: String
    )
}
