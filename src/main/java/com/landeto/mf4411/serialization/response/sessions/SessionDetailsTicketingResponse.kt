package com.landeto.mf4411.serialization.response.sessions

import com.google.gson.annotations.SerializedName

/**
 * Details of a ticketing session. SessionResponseDeserializer picks this class when the session
 * type matches TICKETING, ignoring case.
 */
data class SessionDetailsTicketingResponse(

    /** Id of the ticket type */
    @SerializedName("ticket_type_id") val typeId: Int,

    /** Code of the ticket type */
    @SerializedName("ticket_type_code") val typeCode: String,

    /** Source of the ticket */
    @SerializedName("originating_address") val originatingAddress: String?,

    @SerializedName("checksum") val checksum: String?,

    @SerializedName("quick_checksum") val quickChecksum: String?,

    @SerializedName("duration") val duration: Int,

    @SerializedName("device_id") val deviceId: String?,

    /** Tariff identification */
    @SerializedName("tariff") val tariff: Int

) : SessionDetails
