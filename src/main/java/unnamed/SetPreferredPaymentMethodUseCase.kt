/*
 * Wraps one BackendApi call and turns its reply into a Boolean.
 */
package unnamed

/**
 * Makes a payment method the customer's preferred one (POST …/payment-method). A SEPA method
 * carries the bank account in data[iban]; the others (telco billing) send the type alone.
 */
class SetPreferredPaymentMethodUseCase(private val backendApi: BackendApi) {

    suspend fun setPreferredPaymentMethod(
        customerNumber: String,
        paymentType: String,
        bankAccountIban: String?,
        bankAccountBic: String?
    ): Boolean {
        // A null IBAN is sent as "".
        val response = backendApi.updatePaymentMethodIban(customerNumber, paymentType, bankAccountIban.orEmpty())
        // True only when the reply has content whose success is true; missing content gives false,
        // and exceptions from the call propagate to the caller.
        return response.content?.success == true
    }
}
