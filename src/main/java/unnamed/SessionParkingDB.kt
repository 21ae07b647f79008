/*
 * Mutable record of one parking session, covering its times, costs, vehicle, partner and
 * notification state.
 */
package unnamed

import com.landeto.mf4411.domain.parking.Translations
import java.util.Date
import marlon.mobilefor_4411.core.model.ParkAndRideInfo
import marlon.mobilefor_4411.core.model.session.ParkingType

/**
 * Only type and timeStart lack defaults, so every construction must supply them. The generated
 * equals, hashCode and copy cover all 28 properties, and copy shares nested objects such as
 * partnerTranslations rather than duplicating them.
 */
data class SessionParkingDB(
        var id: Int = 0,
        var country: String? = null,
        var type: String,
        var customerNumber: Int = 0,
        var timeStart: Date,
        var timeStop: Date? = null,
        var status: String? = null,
        var cost: Int = 0,
        var sessionCost: Int = 0,
        var transactionCost: Int = 0,
        var serverDate: Date? = null,
        var licensePlate: String? = null,
        var licensePlateName: String? = null,
        var chargingbay: String? = null,
        var partnerId: Int = 0,
        var locationCode: String? = null,
        @ParkingType var parkingType: String? = null,
        var timeAutoStop: Date? = null,
        var ticketNumber: String? = null,
        var partner: String? = null,
        var partnerTranslations: Translations? = null,
        var dayTicket: Boolean = false,
        var freeSession: Boolean = false,
        var pmrSession: Boolean = false,
        var parkAndRideInfo: ParkAndRideInfo? = null,
        var wasLastNotified: Boolean = false,
        var lastNotificationTime: Date? = null,
        var notificationId: Int = 0
)
