/*
 * Loads the customer of type "easy" and can attach a Pmr record to it, reporting results through
 * LiveData. Both methods start a coroutine with launch, set loading() to true, look the customer
 * up by type, and set loading() back to false on every path, including exceptions, which are
 * logged and posted to error(). loadEasyCustomer posts the full record to customer; savePmrCode
 * saves the updated record and posts true or false to saveResult.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.landeto.mf4411.domain.Customer
import com.landeto.mf4411.domain.Pmr
import kotlinx.coroutines.launch

class Handi2parkViewModel(
    private val customerRepository: CustomerRepository,
) : BaseViewModel() {

    val saveResult = MutableLiveData<Boolean>()
    val customer = MutableLiveData<Customer>()


    fun loadEasyCustomer(){
        launch {
            loading().value = true
            try {
                // Two lookups: by type to get the number, then the full record by number; a null
                // at either step leaves customer unchanged.
                customerRepository.loadCustomerByType(
                    customerType = "easy"
                )?.number?.let {
                    customerRepository.loadCustomerByNumber(it)
                }?.also {
                    loading().value = false
                    Logger.logFormatted("loadEasyCustomer() succes: %s",it)
                    customer.value = it
                } ?: run {
                    loading().value = false
                }
            } catch (ex: Exception) {
                Logger.log("loadEasyCustomer() failed: $ex")
                loading().value = false
                error().value = ex
            }
        }
    }

    fun savePmrCode(code: String?, isPmr: Boolean) {
        launch {
            loading().value = true
            try {
                customerRepository.loadCustomerByType(
                    customerType = "easy"
                )?.apply {
                    // The Pmr is set on the loaded object itself before updateCustomer sends it.
                    pmr = Pmr(pmrCode = code, pmrConsent = isPmr)
                }?.let {
                    Logger.log("savePmrCode() succes: ${customerRepository.updateCustomer(it)}")
                    customerRepository.loadCustomerByNumber(it.number)

                    loading().value = false
                    saveResult.value = true
                } ?: run {
                    loading().value = false
                    saveResult.value = false
                }

            } catch (ex: Exception) {

                loading().value = false
                error().value = ex
                saveResult.value = false
                Logger.log("savePmrCode() Failed: ex:${ex.message}")

            }
        }
    }

}
