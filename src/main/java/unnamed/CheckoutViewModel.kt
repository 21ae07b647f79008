/*
 * Holds the checkout state shared by the rows. The primary customer is loaded once at creation and
 * can be reloaded through loadCustomer. A pending plate and pending labels are stored and read
 * back through plain getters and setters.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landeto.mf4411.domain.Customer
import com.landeto.mf4411.domain.LicensePlate
import com.landeto.mf4411.domain.parking.Label
import kotlinx.coroutines.launch

/**
 * The parking checkout's state. Shared at activity scope by the checkout rows: the primary
 * customer (whose plates the plate picker lists), and a plate and labels to start with (a restarted
 * session), each used once.
 */
class CheckoutViewModel(private val customerRepository: CustomerRepository) : BaseViewModel2() {

    /**
     * Exposed read-only through getCustomer; it has no value until the first load succeeds.
     */
    private val customer = MutableLiveData<Customer?>()
    private var pendingLicensePlate: LicensePlate? = null
    private var pendingLabels: List<Label>? = null

    init {
        // Loading starts as soon as the model is created, so observers can get the customer
        // without calling anything.
        loadCustomer()
    }

    fun getCustomer(): LiveData<Customer?> = customer

    fun loadCustomer() {
        // launch comes from BaseViewModel2's coroutine scope; postValue is used so that the result
        // can be set from any thread.
        launch {
            try {
                customer.postValue(customerRepository.loadPrimaryCustomer())
            } catch (e: Exception) {
                // A failed load is only logged, and customer keeps whatever value it had before.
                Logger.log("loadCustomer() failed: ${e.message}")
            }
        }
    }

    fun getPendingLicensePlate(): LicensePlate? = pendingLicensePlate

    fun getPendingLicensePlateNumber(): String? = pendingLicensePlate?.number

    /**
     * Passing null clears the pending plate.
     */
    fun setPendingLicensePlate(licensePlate: LicensePlate?) {
        pendingLicensePlate = licensePlate
    }

    fun getPendingLabels(): List<Label>? = pendingLabels

    fun setPendingLabels(labels: List<Label>?) {
        pendingLabels = labels
    }
}
