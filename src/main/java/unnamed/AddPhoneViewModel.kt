/*
 * Saves a phone of the customer loaded with type "pro", inserting it when isNew is true and
 * updating it otherwise. It then reloads the stored copy by msisdn and emits it once through
 * savedPhone. Failures go to error and the log instead.
 */
package unnamed

import com.landeto.mf4411.domain.PhoneDetails
import com.landeto.mf4411.domain.PhoneDetailsServices
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Adds a phone to the pro account, or saves the changes to one, with its services.
 */
class AddPhoneViewModel(
    private val customerRepository: CustomerRepository,
    private val phoneDetailRepository: PhoneDetailRepository
) : BaseViewModel() {

    /** The phone as stored, sent once when the save succeeded, so the form leaves only then. */
    private val savedChannel = Channel<PhoneDetails>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each saved phone to a single collector. The buffered channel lets send
     * finish even when nobody is collecting yet.
     */
    val savedPhone: Flow<PhoneDetails> = savedChannel.receiveAsFlow()

    fun save(phoneDetails: PhoneDetails, services: PhoneDetailsServices, isNew: Boolean) {
        // loading is set before the coroutine starts and cleared after the try/catch, so it drops
        // again whether the save worked or failed.
        loading.value = true
        launch {
            try {
                // When no pro customer is found, the block is skipped: nothing is saved, nothing
                // is sent and no error is set.
                customerRepository.loadCustomerByType("pro")?.let { customer ->
                    if (isNew) {
                        phoneDetailRepository.savePhoneDetails(customer.number, phoneDetails, services)
                    } else {
                        phoneDetailRepository.updatePhoneDetails(customer.number, phoneDetails, services)
                    }
                    savedChannel.send(phoneDetailRepository.loadPhoneDetailsForMsisdn(customer.number, phoneDetails.msisdn))
                }
            } catch (e: Exception) {
                error.value = e
                Logger.log("save() failed: ${e.message}")
            }
            loading.value = false
        }
    }
}
