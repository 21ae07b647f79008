/*
 * Finds the customer to update, preferring the primary one and falling back to the first in the
 * list. It then stores the address and publishes the repository's boolean result.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch

/** Saves the e-mail address of the customer just registered; emailSaved turns true when it is stored. */
class RegistrationEmailViewModel(
    private val customerRepository: CustomerRepository
) : BaseViewModel() {

    val emailSaved = MutableLiveData<Boolean>()

    fun saveEmail(email: String) {
        loading.value = true
        launch {
            try {
                val customer = customerRepository.loadPrimaryCustomer()
                    ?: customerRepository.loadCustomers().first()
                // The published value is whatever updateCustomerEmail returns, so it can be false
                // without any exception.
                emailSaved.value = customerRepository.updateCustomerEmail(customer.number, email)
                Logger.debug("saveEmail() success")
            } catch (e: Exception) {
                Logger.debug("saveEmail() failed: ${e.message}")
                emailSaved.value = false
                error.value = e
            } finally {
                loading.value = false
            }
        }
    }
}
