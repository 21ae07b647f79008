/*
 * Resolves the "pro" customer, then loads or deletes one phone by its msisdn for that customer.
 * Results, errors and the loading flag are published through LiveData. Each call turns loading on
 * and turns it off when done, whether it succeeded or failed.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.landeto.mf4411.domain.PhoneDetailsServices
import kotlinx.coroutines.launch

/**
 * One phone of the pro customer: its services, and deleting it.
 */
class PhoneDetailViewModel(
    private val customerRepository: CustomerRepository,
    private val phoneDetailRepository: PhoneDetailRepository
) : BaseViewModel() {

    /**
     * Empty until the first successful load.
     */
    val phoneDetailsServices = MutableLiveData<PhoneDetailsServices>()
    /**
     * Starts false; a successful delete sets it to true, and nothing here sets it back.
     */
    val phoneDeleted = MutableLiveData(false)

    fun loadPhoneDetailsServices(msisdn: String) {
        // Set before launch so that observers see loading before the coroutine starts.
        loading.value = true
        launch {
            try {
                // With no pro customer, the let block is skipped: nothing is published and no
                // error is raised.
                customerRepository.loadCustomerByType("pro")?.let {
                    phoneDetailsServices.value = phoneDetailRepository.loadPhoneDetailsServices(it.number, msisdn)
                }
            } catch (e: Exception) {
                // Any failure of the lookup or the load lands in error and the log.
                error.value = e
                Logger.log("loadPhoneDetailsServices() failed: ${e.message}")
            }
            // Reached on success, on skip and after the catch, so loading always returns to false.
            loading.value = false
        }
    }

    fun deletePhoneDetails(msisdn: String) {
        loading.value = true
        launch {
            try {
                customerRepository.loadCustomerByType("pro")?.let {
                    phoneDetailRepository.deletePhoneDetails(it.number, msisdn)
                    // Set only after the delete returns without throwing. A skipped or failed
                    // delete leaves the flag unchanged.
                    phoneDeleted.value = true
                }
            } catch (e: Exception) {
                error.value = e
                Logger.log("deletePhoneDetails() failed: ${e.message}")
            }
            loading.value = false
        }
    }
}
