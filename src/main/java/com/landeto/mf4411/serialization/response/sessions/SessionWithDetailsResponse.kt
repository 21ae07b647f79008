/*
 * Holds one session's flat fields together with its type-specific details as one object. The
 * secondary constructor lets a deserializer assemble it from an already parsed SessionResponse
 * plus a separately parsed details object.
 */
package com.landeto.mf4411.serialization.response.sessions

import com.google.gson.annotations.SerializedName

/**
 * Session response together with its details.
 *
 * @property details Different per type of session
 */
data class SessionWithDetailsResponse(
    @SerializedName("type") val type: String,
    @SerializedName("id") val id: String,
    @SerializedName("customer") val customerNumber: String,
    @SerializedName("time_start") val timeStart: String,
    @SerializedName("time_stop") val timeStop: String? = null,
    @SerializedName("status") val status: String,
    @SerializedName("cost") val cost: Int,
    @SerializedName("session_cost") val sessionCost: Int,
    @SerializedName("transaction_cost") val transactionCost: Int,
    @SerializedName("country") val country: String?,
    @SerializedName("labels") val labels: List<String> = emptyList(),
    @SerializedName("details") val details: SessionDetails
) {

    /**
     * The arguments follow the primary constructor's order by position. Several neighbours share a
     * type, such as the leading Strings and the three cost Ints, so swapping two of them would
     * still compile. Details is the only value not taken from the session.
     */
    constructor(session: SessionResponse, details: SessionDetails) : this(
        session.type,
        session.id,
        session.customerNumber,
        session.timeStart,
        session.timeStop,
        session.status,
        session.cost,
        session.sessionCost,
        session.transactionCost,
        session.country,
        session.labels,
        details
    )
}
