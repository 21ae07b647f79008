package unnamed

import java.util.Date
import marlon.mobilefor_4411.core.model.ParkAndRideInfo

/**
 * A row of session_busticket_cache: the session fields shared by all cached sessions, then the bus
 * ticket details.
 */
data class SessionBusTicketDB(
    val id: Int,
    val country: String?,
    val type: String,
    val customerNumber: Int,
    val timeStart: Date,
    val timeStop: Date?,
    val status: String?,
    val cost: Int,
    val sessionCost: Int,
    val transactionCost: Int,
    val serverDate: Date?,
    val phoneNumber: String?,
    val ticketTypeId: Int,
    val ticketTypeCode: String?,
    val ticketTypeName: String?,
    val message: String?,
    val originatingAddress: String?,
    val serial: String?,
    val checksum: String?,
    val quickChecksum: String?,
    val dayCode: String?,
    val duration: Int,
    val deviceId: String?,
    val tariff: Int,
    val parkAndRideInfo: ParkAndRideInfo?
)
