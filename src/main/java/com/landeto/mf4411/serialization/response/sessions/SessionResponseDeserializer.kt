/*
 * Builds a SessionWithDetailsResponse from one session JSON object in two passes: the flat session
 * fields are read into SessionResponse, then the session's type string picks which SessionDetails
 * class the "details" object is read into, and the two parts are joined through the secondary
 * constructor.
 */
package com.landeto.mf4411.serialization.response.sessions

import unnamed.Deserializable
import unnamed.SessionType
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * In charge of the deserialization of [SessionWithDetailsResponse] and it's respective details
 */
class SessionResponseDeserializer : JsonDeserializer<SessionWithDetailsResponse>, Deserializable {

    /**
     * A plain Gson, so no adapters registered with the calling Gson, this one included, are
     * applied to the nested reads.
     */
    private val internalGson = Gson()

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SessionWithDetailsResponse {
        val jsonObject = json.asJsonObject

        val session = internalGson.fromJson(jsonObject, SessionResponse::class.java)
            ?: throw IllegalArgumentException("Cannot be null")

        val detailsString = jsonObject["details"]
        // Matching ignores case, and a type string that matches no value falls back to UNKNOWN.
        val sessionType = SessionType.values().firstOrNull { it.value.equals(session.type, ignoreCase = true) }
            ?: SessionType.UNKNOWN
        val detailsType: Class<out SessionDetails>? = when (sessionType) {
            SessionType.PARKING -> SessionDetailsParkingResponse::class.java
            SessionType.TICKETING -> SessionDetailsTicketingResponse::class.java
            SessionType.ANPR_TOLLING -> SessionDetailsAnprTollRoadResponse::class.java
            SessionType.ANPR -> SessionDetailsAnprOffstreetResponse::class.java
            SessionType.NMBS -> SessionDetailsNmbsResponse::class.java
            SessionType.UNKNOWN -> null
        }

        // A missing "details" field or an UNKNOWN type leaves details null, which ends in the
        // exception below carrying the raw type string.
        val details = detailsType?.let { internalGson.fromJson(detailsString, it) }

        if (details != null) {
            return SessionWithDetailsResponse(session, details)
        } else {
            throw IllegalArgumentException("Cannot deserialize null: ${session.type}")
        }
    }

}
