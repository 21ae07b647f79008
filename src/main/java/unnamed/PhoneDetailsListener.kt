/*
 * Callback contract: implementers receive a PhoneDetails value through onPhoneDetails.
 */
package unnamed

import com.landeto.mf4411.domain.PhoneDetails

interface PhoneDetailsListener {
    fun onPhoneDetails(phoneDetails: PhoneDetails)
}
