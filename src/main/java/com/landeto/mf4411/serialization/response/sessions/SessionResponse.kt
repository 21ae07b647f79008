package com.landeto.mf4411.serialization.response.sessions

import com.google.gson.annotations.SerializedName

/**
 * Class use by the [SessionResponseDeserializer]. It's only to separate the two levels of [SessionWithDetailsResponse]
 */
data class SessionResponse(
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
    @SerializedName("labels") val labels: List<String> = emptyList()
)
