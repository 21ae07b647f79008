/*
 * Models the rows of a session list as one sealed hierarchy, so a `when` over SessionRecord must
 * cover every subtype. Each subtype overrides the shared id, type, cost, customer and header date,
 * and passes the same values up to the base constructor. Every supported subtype passes true for
 * canRender. Unsupported keeps the default and a null customer. Callers can filter on canRender
 * before reading the type-specific fields.
 */
package unnamed

// Sealed class representing an individual session item row
sealed class SessionRecord(
    open val id: String,
    open val sessionType: SessionType,
    open val totalCost: String,
    open val customer: Customer?,
    open val headerDate: String?,

    // Whether this session record can be rendered; unsupported sessions have this set to false.
    val canRender: Boolean = false,
) {
    /**
     * Parking requires zone code, partner name and plate; only the duration may be null.
     */
    data class Parking(

        override val id: String,
        override val sessionType: SessionType,
        override val totalCost: String,
        override val customer: Customer?,
        override val headerDate: String?,
        val zoneCode: String,
        val partnerName: String,
        val licensePlate: String,
        val parkingDuration: String?,
    ) : SessionRecord(id, sessionType, totalCost, customer, headerDate, true)

    /**
     * Offstreet swaps zone and partner for a garage name and adds a nullable stop time.
     */
    data class Offstreet(
        override val id: String,
        override val sessionType: SessionType,
        override val totalCost: String,
        override val customer: Customer?,
        override val headerDate: String?,
        val licensePlate: String,
        val garageName: String,
        val stopTime: String?,
        val parkingDuration: String?,
    ) : SessionRecord(id, sessionType, totalCost, customer, headerDate, true)

    /**
     * Unsupported takes no customer argument, so the base customer is always null, and it has no
     * fields beyond the shared four.
     */
    data class Unsupported(
        override val id: String,
        override val sessionType: SessionType,
        override val totalCost: String,
        override val headerDate: String?,
    ) : SessionRecord(id, sessionType, totalCost, null, headerDate)

    /**
     * TollRoad keeps stop time and pass-through duration nullable, while gate name, partner name
     * and plate are required.
     */
    data class TollRoad(
        override val id: String,
        override val sessionType: SessionType,
        override val totalCost: String,
        override val customer: Customer?,
        override val headerDate: String?,
        val stopTime: String?,
        val passThroughDuration: String?,
        val tollGateName: String,
        val partnerName: String,
        val licensePlate: String,
    ) : SessionRecord(id, sessionType, totalCost, customer, headerDate, true)

    /**
     * Nmbs stores stations and traveller as required strings, and the journey and class as
     * NmbsJourneyType and TravellerClass values.
     */
    data class Nmbs(
        override val id: String,
        override val sessionType: SessionType,
        override val totalCost: String,
        override val customer: Customer?,
        override val headerDate: String?,
        val stopTime: String?,
        val ticketDate: String?,
        val productDescription: String,
        val departureStation: String,
        val destinationStation: String,
        val travellerName: String,
        val journeyType: NmbsJourneyType,
        val travelClass: TravellerClass,
    ) : SessionRecord(id, sessionType, totalCost, customer, headerDate, true)

    /**
     * Ticketing holds numberOfPeople as a String, so callers must parse it before counting, and
     * ticketTypeCode is typed as TicketType.
     */
    data class Ticketing(
        override val id: String,
        override val sessionType: SessionType,
        override val totalCost: String,
        override val customer: Customer?,
        override val headerDate: String?,
        val ticketTypeCode: TicketType,
        val stopTime: String?,
        val ticketDuration: String?,
        val numberOfPeople: String,
    ) : SessionRecord(id, sessionType, totalCost, customer, headerDate, true)
}
