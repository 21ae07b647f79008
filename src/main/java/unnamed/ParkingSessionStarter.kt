/*
 * Declares the single call that starts an on-street parking session from the filled-in checkout
 * data.
 */
package unnamed

import android.content.Context

/** Starts the on-street parking session that the checkout sheet was filled in for. */
interface ParkingSessionStarter {
    /**
     * It returns Unit, so the implementation must report its own outcome.
     */
    fun startParkingSession(
        context: Context,
        b2cCode: String,
        licensePlate: String,
        customerNumber: String,
        customerType: String,
        dayTicket: Boolean,
        freeSession: Boolean,
        labels: List<String>?,
        countryCode: String,
        isHandi2Park: Boolean,
        partnerId: Int
    )
}
