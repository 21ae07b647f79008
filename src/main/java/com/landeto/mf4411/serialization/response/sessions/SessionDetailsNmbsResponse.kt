/*
 * Describes the JSON body of a session-details response for a journey between two stations, which
 * Gson fills using the key named in each annotation. The outer class holds journey, ticket and
 * SMS-code values as strings, plus one nested product and a list of nested travellers.
 */
package com.landeto.mf4411.serialization.response.sessions

import com.google.gson.annotations.SerializedName

/**
 * Exposes the parsed values through SessionDetails. Product and travellers are internal, so only
 * code in the same module can read them. The departure date is kept as an unparsed string.
 */
data class SessionDetailsNmbsResponse(
    @field:SerializedName("departure_station") val departureStation: String,
    @field:SerializedName("destination_station") val destinationStation: String,
    @field:SerializedName("departure_station_id") val departureStationId: String,
    @field:SerializedName("destination_station_id") val destinationStationId: String,
    @field:SerializedName("departure_date") val departureDateString: String,
    @field:SerializedName("journey_type") val journeyType: String,
    @field:SerializedName("traveler_class") val travellerClass: String,
    @field:SerializedName("traveler_type") val travellerType: String,
    @field:SerializedName("long_sms_code") val smsCode: String,
    @field:SerializedName("short_sms_code") val shortSmsCode: String,
    @field:SerializedName("bar_code") val barCode: String,
    @field:SerializedName("ticket_number") val ticketNumber: String,
    @field:SerializedName("product") internal val product: ProductResponse,
    @field:SerializedName("travelers") internal val travellers: List<TravellerResponse>
) : SessionDetails {
    /**
     * Prices are plain Ints as sent, and nothing here checks that totalPrice equals price plus
     * transactionCost.
     */
    data class ProductResponse(
        @field:SerializedName("id") val id: String,
        @field:SerializedName("description") val description: String,
        @field:SerializedName("price") val price: Int,
        @field:SerializedName("transaction_cost") val transactionCost: Int,
        @field:SerializedName("total_price") val totalPrice: Int
    )

    /**
     * Every field is nullable, so callers must handle null for each traveller value.
     */
    data class TravellerResponse(
        @field:SerializedName("traveler_id") val id: String?,
        @field:SerializedName("firstname") val firstName: String?,
        @field:SerializedName("lastname") val lastName: String?,
        @field:SerializedName("language") val language: Int?,
        @field:SerializedName("birthdate") val birthDate: String?,
        @field:SerializedName("gender")  val gender: String?,
        @field:SerializedName("email") val email: String? = null,
    )
}
