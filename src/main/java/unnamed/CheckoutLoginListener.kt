/*
 * Callbacks for the checkout login steps: phone number entry, customer loading and
 * verification-code entry.
 */
package unnamed

import com.landeto.mf4411.domain.Customer

interface CheckoutLoginListener {

    fun onPhoneNumberEntered(phoneNumber: String)

    fun onCustomerLoaded(customer: Customer)

    fun onVerificationCodeEntered(phoneNumber: String, code: String)

}
