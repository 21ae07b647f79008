/*
 * Loads the phone details of the customer of type "easy" as soon as the view model is created and
 * publishes them as LiveData. save writes edited details back for that same customer and looks the
 * customer up again on every call.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landeto.mf4411.domain.PhoneDetails
import kotlinx.coroutines.launch

/**
 * SMS settings of the user's own phone: confirmation messages and bill notifications.
 */
class SmsNotificationsViewModel(
    private val customerRepository: CustomerRepository,
    private val phoneDetailRepository: PhoneDetailRepository
) : BaseViewModel() {

    private val phoneDetails = MutableLiveData<PhoneDetails>()

    init {
        loadPhoneDetails()
    }

    fun phoneDetailsLiveData(): LiveData<PhoneDetails> = phoneDetails

    private fun loadPhoneDetails() {
        loading.value = true
        launch {
            try {
                // When no customer of that type exists, phoneDetails stays unset and no error is
                // reported.
                customerRepository.loadCustomerByType("easy")?.let {
                    phoneDetails.value = phoneDetailRepository.loadMyPhoneDetails(it.number)
                }
            } catch (e: Exception) {
                error.value = e
                Logger.log("loadPhoneDetails() failed: ${e.message}")
            }
            loading.value = false
        }
    }

    /**
     * Returns false both when no such customer exists and when a call fails; only a failure sets
     * error, through postValue, which may be called from any thread.
     */
    suspend fun save(details: PhoneDetails): Boolean = try {
        val customer = customerRepository.loadCustomerByType("easy")
        if (customer != null) {
            phoneDetailRepository.updatePhoneDetails(customer.number, details)
            true
        } else {
            false
        }
    } catch (e: Exception) {
        error.postValue(e)
        Logger.log("save() failed: ${e.message}")
        false
    }
}
