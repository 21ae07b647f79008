/*
 * Turns a backend phone into a cache row, tying it to the owning customer.
 */
package unnamed

import com.landeto.mf4411.domain.PhoneDetails

/**
 * A phone as loaded from the backend to its phone_details_cache row for the given customer.
 */
object PhoneDetailMapper {

    /**
     * customerNumber comes from the caller, not from the phone. The phone's confirmationMessage
     * fills the cache row's confirmationMessages column; all other fields copy straight across.
     */
    fun map(phone: PhoneDetails, customerNumber: String): CachedPhoneDetails =
        CachedPhoneDetails(
            msisdn = phone.msisdn,
            id = phone.id,
            name = phone.name,
            customerNumber = customerNumber,
            status = phone.status,
            administrator = phone.administrator,
            creditLimit = phone.creditLimit,
            language = phone.language,
            confirmationMessages = phone.confirmationMessage,
            notificationBills = phone.notificationBills,
            creditUsage = phone.creditUsage,
            creditEnabled = phone.creditEnabled,
            creditResetOnBilling = phone.creditResetOnBilling
        )
}
