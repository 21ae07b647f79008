package unnamed

import java.util.Date

/**
 * A charging order for a vehicle, listed with the current sessions while EV charging is a
 * prototype (FeatureFlag.EV_CHARGING).
 */
data class VehicleTicket(
    val billingId: String,
    val zoneId: String,
    val validLicensePlate: String,
    val orderId: String,
    val timeStart: Date,
    val timeStop: Date?,
    val orderStatus: String
) : Adapterable
