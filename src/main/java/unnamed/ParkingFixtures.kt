/*
 * Builds a fixed ParkingSession sample whose only varying values are its times, which are set
 * relative to the moment of the call.
 */
package unnamed

import java.util.Date

object ParkingFixtures {

    @JvmStatic
    fun createSession(): ParkingSession {

        // timeStart is 3,600,000 ms (one hour) before the call, timeStop is the call time and
        // timeAutoStop is 86,400,000 ms (24 hours) later, so each call gives a one-hour-old
        // running session.
        return ParkingSession(
            id = 13058,
            country = "BE",
            type = "parking",
            customerNumber = 1337,
            timeStart = Date(System.currentTimeMillis() - 3600000),
            timeStop = Date(),
            status = "running",
            cost = 25,
            sessionCost = 25,
            transactionCost = 30,
            licensePlate = "ZN-020-N",
            partnerId = 21,
            chargingbay = "25403",
            parkingType = "onstreet",
            timeAutoStop = Date(System.currentTimeMillis() + 86400000),
            ticketNumber = "ticketnumber",
            partner = "partner",
            freeSession = false,
            pmrSession = false
        )

    }

}
