/*
 * Loads a customer's license plates and filters them for search, publishing the results and a
 * loading flag through LiveData. loadLicensePlates must fill licensePlates before
 * searchLicensePlate has anything to filter. Searches match a case-insensitive substring of the
 * plate number and fall back to a similarity search when nothing matches.
 */
package unnamed

import com.landeto.mf4411.domain.Customer
import com.landeto.mf4411.domain.LicensePlate
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch

class LicensePlateViewModel(
    private val customerRepository: CustomerRepository,
    private val licensePlatesRepository: LicensePlatesRepository
) : BaseViewModel2() {

    val licensePlates: MutableLiveData<MutableList<LicensePlate>?> = MutableLiveData()
    val filteredLicensePlates: MutableLiveData<MutableList<LicensePlate>?> = MutableLiveData()

    fun loadLicensePlates(@Customer.Type customerType: String) {
        launch {
            loading.value = true
            try {
                val customer = customerRepository.loadCustomerByType(customerType)
                // Without a customer or customer number the coroutine ends here: it clears the
                // loading flag and leaves licensePlates unchanged.
                val codiCustomer = customer?.number ?: run { loading.value = false; return@launch }

                licensePlates.value = licensePlatesRepository.loadLicensePlates(codiCustomer)?.toMutableList()
                Logger.debug("loadLicensePlates() success ${licensePlates.value?.size}")
                loading.value = false
            } catch (e: Exception) {
                // A failure clears the loading flag and publishes the exception through error,
                // while licensePlates keeps its previous value.
                loading.value = false
                (error as MutableLiveData<Exception>).value = e
                Logger.debug("loadLicensePlates() failed: ${e.message}")
            }
        }
    }

    fun searchLicensePlate(text: String?) {
        when {
            !text.isNullOrEmpty() -> {
                launch {
                    loading.value = true

                    val filterList = mutableListOf<LicensePlate>()
                    // If no plates have been loaded, the search publishes an empty list.
                    licensePlates.value?.let { list ->
                        val filter = list.filter { licensePlate ->
                            licensePlate.number.lowercase().contains(text.lowercase())
                        }

                        filterList.addAll(filter)
                        if (filterList.isEmpty()) {
                            // No direct match: fall back to similar plates scoring at least 85
                            filterList.addAll(
                                LabelMerger.search(
                                    text,
                                    list,
                                    85,
                                )
                            )
                        }
                    }

                    filteredLicensePlates.value = filterList
                    loading.value = false
                }
            }

            else -> {
                // Empty or null text skips the coroutine and publishes the full list, which is the
                // same list object that licensePlates holds.
                filteredLicensePlates.value = licensePlates.value
                loading.value = false
            }
        }
    }

    companion object
}
