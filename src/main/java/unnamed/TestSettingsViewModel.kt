/*
 * Holds the developer settings state as LiveData. loadCustomer fetches the customer of type EASY
 * in a coroutine and publishes either it or the failure. clearCache invalidates the cache
 * synchronously and then raises a flag the screen observes.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landeto.mf4411.domain.Customer
import kotlinx.coroutines.launch

/** The developer settings: the easy customer (for the whitelist) and the cache reset. */
class TestSettingsViewModel(
    private val customerRepository: CustomerRepository,
    private val invalidateCacheUseCase: InvalidateCacheUseCase,
) : BaseViewModel2() {

    private val customer = MutableLiveData<Customer?>()
    private val cacheCleared = MutableLiveData<Boolean>()

    fun customerState(): LiveData<Customer?> = customer

    fun cacheClearedState(): LiveData<Boolean> = cacheCleared

    fun loadCustomer() {
        launch {
            try {
                customer.value = customerRepository.loadCustomerByType(Customer.Type.EASY)
            } catch (e: Exception) {
                // On failure, customer keeps its last value and the exception goes to the base
                // class's error LiveData.
                error.value = e
            }
        }
    }

    fun clearCache() {
        invalidateCacheUseCase.invalidateCache()
        cacheCleared.value = true
    }
}
