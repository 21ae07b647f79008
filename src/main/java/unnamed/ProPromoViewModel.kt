/*
 * Fetches the customer of type easy, then that customer's phone details, and publishes the phone
 * id through registerResult. Loading is raised around the work, and any exception is passed to
 * error.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch

/**
 * Registration of a pro account happens on the website; it needs the id of the user's phone.
 */
class ProPromoViewModel(
    private val customerRepository: CustomerRepository,
    private val phoneDetailRepository: PhoneDetailRepository
) : BaseViewModel() {

    private val registerResult = MutableLiveData<String?>()

    fun registerResult(): LiveData<String?> = registerResult

    fun requestRegister() {
        loading.value = true
        launch {
            try {
                val customer = customerRepository.loadCustomerByType("easy")
                // When there is no such customer, this publishes null instead of failing, so
                // observers must treat null as "no id".
                registerResult.value = customer?.let { phoneDetailRepository.loadMyPhoneDetails(it.number).id }
            } catch (e: Exception) {
                error.value = e
                Logger.log("requestRegister() failed: ${e.message}")
            }
            // Runs after success and after a caught failure alike, because the catch does not
            // rethrow.
            loading.value = false
        }
    }
}
