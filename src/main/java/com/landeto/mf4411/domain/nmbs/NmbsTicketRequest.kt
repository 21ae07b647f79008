/*
 * Holds a ticket request assembled from the chosen traveller, product, stations and departure
 * date, with string constants for journey type, class and traveller type. apply() copies the ids,
 * the price, a yyyy-MM-dd date string and the billing customer number out of those objects into
 * the Gson-named fields. Those fields start as null, so apply() has to run after the objects are
 * set and before the request is serialized.
 */
package com.landeto.mf4411.domain.nmbs

import androidx.annotation.StringDef
import com.landeto.mf4411.domain.Exclude
import com.google.gson.annotations.SerializedName
import java.util.Date
import unnamed.BillingOption
import unnamed.DateUtils

@Suppress("PropertyName")
class NmbsTicketRequest(
    @Exclude
    var traveller: NmbsTraveller?,
    @Exclude
    var product: NmbsProduct?,
    @Exclude
    var departureDate: Date,

    @Exclude
    var departureStation: NmbsStation?,
    @Exclude
    var destinationStation: NmbsStation?,

    @SerializedName("journey_type")
    var journeyType: String = JOURNEY_TYPE_SINGLE,
    @SerializedName("travel_class")
    var travelClass: String = CLASS_TYPE_SECOND,
    @SerializedName("traveler_type")
    var travellerType: String = TRAVELLER_TYPE_ADULT,
) {
    /**
     * Set only by apply(); it stays null until then, and also when traveller is null.
     */
    @SerializedName("traveler_id")
    var travellerId: Int? = null

    @SerializedName("customer")
    var customerNumber: String? = null

    @SerializedName("departure_station_id")
    var departureStationId: String? = null
    @SerializedName("destination_station_id")
    var destinationStationId: String? = null

    @SerializedName("departure_date")
    var departureDateString: String? = null

    @SerializedName("product_id")
    var productId: String? = null
    @SerializedName("price")
    var price: Int? = null

    @Exclude
    var billing: BillingOption? = null

    /**
     * Fills the serialized id, date and price fields from the selected objects.
     */
    fun apply() {
        this.travellerId = traveller?.id
        // departureDate is non-null, so a date string is always written, with a four-digit year
        // and two-digit month and day.
        this.departureDateString = DateUtils.formatDateUsLocale("yyyy-MM-dd", departureDate)
        // Calling apply() again after a station is set to null overwrites the earlier id with
        // null.
        this.departureStationId = departureStation?.id
        this.destinationStationId = destinationStation?.id
        this.productId = product?.id
        // productId and price both come from product, so a null product sets both to null.
        this.price = product?.price
        // Unlike the other fields, customerNumber is not cleared when billing is null, so an
        // earlier value stays.
        this.billing?.let { this.customerNumber = it.customerNumber }
    }

    companion object {
        const val JOURNEY_TYPE_SINGLE = "singletrip"
        const val JOURNEY_TYPE_RETURN = "roundtrip"

        const val CLASS_TYPE_FIRST = "firstclass"
        const val CLASS_TYPE_SECOND = "secondclass"

        const val TRAVELLER_TYPE_ADULT = "adult"

        /**
         * With source retention, these StringDef annotations only let Android lint check String
         * parameters marked with them against the listed constants. The properties themselves are
         * plain Strings and accept any value.
         */
        @StringDef(JOURNEY_TYPE_SINGLE, JOURNEY_TYPE_RETURN)
        @Retention(AnnotationRetention.SOURCE)
        annotation class JourneyType

        @StringDef(CLASS_TYPE_FIRST, CLASS_TYPE_SECOND)
        @Retention(AnnotationRetention.SOURCE)
        annotation class ClassType

        @StringDef(TRAVELLER_TYPE_ADULT)
        @Retention(AnnotationRetention.SOURCE)
        annotation class TravellerType
    }
}
