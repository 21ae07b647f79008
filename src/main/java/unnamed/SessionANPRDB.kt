/*
 * Holds one session as a flat, immutable record: identity, customer, start and optional stop
 * times, three integer cost fields, location and coordinates, the customer's plate and its
 * subscription codes, and entry and exit identifier codes. As a data class it gets equals,
 * hashCode, copy and componentN built from every constructor property.
 */
package unnamed

import java.util.Date

/**
 * Only id, type, customerNumber, timeStart, the three cost fields, detailType, phone, licensePlate
 * and externalReference are non-null, so readers must handle every other field being absent.
 */
data class SessionANPRDB(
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
    val detailType: String,
    val phone: String,
    val licensePlate: String,
    val externalReference: String,
    val locationId: String?,
    val locationName: String?,
    val latitude: Double?,
    val longitude: Double?,
    val customerPlateNumber: String?,
    val customerPlateName: String?,
    val customerPlateCountryCode: String?,
    val customerPlateSubscriptionsQparkEnabled: Boolean?,
    val customerPlateSubscriptionsQparkQRAccessCode: String?,
    val customerPlateSubscriptionsQparkAccessCode: String?,
    val sessionIdentifiersPedestrianEntryBarCode: String?,
    val sessionIdentifiersPedestrianEntryQRCode: String?,
    val sessionIdentifiersPedestrianEntryPinCode: String?,
    val sessionIdentifiersExitBarCode: String?,
    val sessionIdentifiersExitQRCode: String?,
    val sessionIdentifiersExitPinCode: String?
)
