/*
 * Loads the customers in a coroutine and publishes both the list and the chosen entry, reporting
 * progress through loading and failures through error.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landeto.mf4411.domain.Customer
import kotlinx.coroutines.launch

/**
 * The billing row's customers and the one the session is paid by.
 */
class CustomerPropertyViewModel(private val customerRepository: CustomerRepository) : PropertyViewModel<Customer>() {

    val customers = MutableLiveData<List<Customer?>>()
    val selectedCustomer = MutableLiveData<Customer?>()

    override fun selectedValue(): LiveData<out Customer?> = selectedCustomer

    /**
     * Loads the customers and selects the one with the given number (the last one paid with), else
     * the easy (personal) customer, else the first.
     */
    fun restoreCustomer(mostRecentCustomerNumber: String?) {
        launch {
            loading.postValue(true)
            try {
                val list = customerRepository.loadCustomers()
                Logger.log("restoreCustomer() success: ${list.size} customers")
                customers.postValue(list)
                // Take customers A (easy, number 1) and B (pro, number 2). Recent number 2 picks
                // B, an unknown number picks A, and an empty list selects null.
                selectedCustomer.postValue(
                    list.firstOrNull { it.number == mostRecentCustomerNumber }
                        ?: list.firstOrNull { it.type == Customer.Type.EASY }
                        ?: list.firstOrNull()
                )
            } catch (e: Exception) {
                Logger.log("restoreCustomer() failed: ${e.message}")
                error.postValue(e)
            } finally {
                // Runs on success and on failure. If the load ends before the main thread runs the
                // first post, observers may see only false, since LiveData keeps just the latest
                // pending posted value.
                loading.postValue(false)
            }
        }
    }
}
