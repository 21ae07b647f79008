package com.landeto.mf4411.serialization.response.sessions

import com.google.gson.annotations.SerializedName as rN1

/**
 * Every field here is non-null, unlike the traveller entries; product and travellers are internal,
 * so code outside this module cannot read them directly.
 */
data class SessionDetailsNmbsResponse(
    @field:rN1("departure_station") val departureStation: String,
    @field:rN1("destination_station") val destinationStation: String,
    @field:rN1("departure_station_id") val departureStationId: String,
    @field:rN1("destination_station_id") val destinationStationId: String,
    @field:rN1("departure_date") val departureDateString: String,
    @field:rN1("journey_type") val journeyType: String,
    @field:rN1("traveler_class") val travellerClass: String,
    @field:rN1("traveler_type") val travellerType: String,
    @field:rN1("long_sms_code") val smsCode: String,
    @field:rN1("short_sms_code") val shortSmsCode: String,
    @field:rN1("bar_code") val barCode: String,
    @field:rN1("ticket_number") val ticketNumber: String,
    @field:rN1("product") internal val product: ProductResponse,
    @field:rN1("travelers") internal val travellers: List<TravellerResponse>
) : SessionDetails {
    /**
     * totalPrice is kept as given and never computed here from price and transactionCost.
     */
    data class ProductResponse(
        @field:rN1("id") val id: String,
        @field:rN1("description") val description: String,
        @field:rN1("price") val price: Int,
        @field:rN1("transaction_cost") val transactionCost: Int,
        @field:rN1("total_price") val totalPrice: Int
    )

    /**
     * Every field is nullable, and only email defaults to null when a constructor call omits it.
     */
    data class TravellerResponse(
        @field:rN1("traveler_id") val id: String?,
        @field:rN1("firstname") val firstName: String?,
        @field:rN1("lastname") val lastName: String?,
        @field:rN1("language") val language: Int?,
        @field:rN1("birthdate") val birthDate: String?,
        @field:rN1("gender")  val gender: String?,
        @field:rN1("email") val email: String? = null,
    )
}
