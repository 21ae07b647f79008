/*
 * Holds the checkout sheet state as an immutable value and derives display and pricing facts from
 * the selected partner, location and customer. hasTransactionCost and transactionCost pick the PMR
 * cost or the standard cost by the same condition, but only hasTransactionCost also checks the
 * free-session and residential flags.
 */
package unnamed

import com.landeto.mf4411.domain.Customer
import com.landeto.mf4411.domain.parking.ParkingLocation
import com.landeto.mf4411.domain.parking.Partner

data class CheckoutBottomSheetViewState(
    val selectedPartner: Partner? = null,
    val selectedLocation: ParkingLocation? = null,
    private val easyCustomer: Customer? = null,
    val dayTicketEnabled: Boolean = false,
    val freeSessionEnabled: Boolean = false,
    val freeSessionOnly: Boolean = false,
    val isResidentialParking: Boolean = false,
    val pmrEnabled: Boolean = true,
    val sessionNotificationsReminderEnabled: Boolean = false,
    val originalNotificationPermission: Boolean,
    val currentNotificationPermission: Boolean,
) {

    /**
     * Joins the partner translation and the location b2cCode with " - " and skips parts that are
     * null or empty. For example, "A" and "B1" give "A - B1", "B1" alone gives "B1", and neither
     * gives null rather than "".
     */
    val partnerLabel: String?
        get() {
            var result = ""

            if (selectedPartner != null && selectedPartner!!.translation.isNotEmpty()) {
                result += selectedPartner!!.translation
            }

            if (selectedLocation != null && selectedLocation!!.b2cCode.isNotEmpty()) {
                if (result.isNotEmpty()) {
                    result += " - "
                }

                result += selectedLocation!!.b2cCode
            }

            return result.ifEmpty { null }
        }

    /**
     * Needs the location to offer a free session or a day ticket, and is always false while
     * pmrEnabled is set, which defaults to true.
     */
    fun isDayTicketAvailable(): Boolean {
        return (selectedLocation?.freeSession == true || selectedLocation?.dayTicket == true) && !pmrEnabled
    }

    /**
     * A null partner or a null customer makes this false.
     */
    val isPmrEligible: Boolean
        get() {
            return selectedPartner?.hasPmrEnabled == true && easyCustomer?.hasPmrCode() == true
        }

    fun hasTransactionCost(): Boolean {
        if (freeSessionOnly || freeSessionEnabled || isResidentialParking) {
            return false
        }
        // Free-session and residential cases never cost; with PMR active only pmrTransactioncost
        // counts, and without a partner there is none.
        return if (selectedPartner != null && selectedPartner.hasPmrEnabled && pmrEnabled) {
            selectedPartner.pmrTransactioncost > 0
        } else {
            (selectedPartner?.transactioncost ?: 0) != 0
        }
    }

    val transactionCost: Int
        get() {
            // The PMR cost while PMR is active, as in hasTransactionCost; 0 without a partner.
            return if (selectedPartner != null && selectedPartner.hasPmrEnabled && pmrEnabled) {
                selectedPartner.pmrTransactioncost
            } else {
                selectedPartner?.transactioncost ?: 0
            }
        }

}
