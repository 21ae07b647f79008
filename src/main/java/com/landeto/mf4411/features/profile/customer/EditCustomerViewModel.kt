/*
 * Keeps a form's customer, phone details and save result in live data, with the base class's
 * loading and error flags set around each call. Loading the customer takes two steps: find the
 * "easy" customer, then fetch it in full by its number. Saving updates the customer and reloads it
 * only when the update succeeds.
 */
package com.landeto.mf4411.features.profile.customer

import androidx.lifecycle.MutableLiveData
import com.landeto.mf4411.domain.Customer
import com.landeto.mf4411.domain.PhoneDetails
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.CustomerRepository
import unnamed.Logger
import unnamed.PhoneDetailRepository

/**
 * Loads the easy customer and its own phone for the personal details form, and saves the form
 * back (PUT customer, then the e-mail change when the address differs).
 */
class EditCustomerViewModel(
    private val customerRepository: CustomerRepository,
    private val phoneDetailRepository: PhoneDetailRepository
) : BaseViewModel() {

    val customerLiveData = MutableLiveData<Customer>()
    val phoneDetailsLiveData = MutableLiveData<PhoneDetails>()
    val saveResultLiveData = MutableLiveData<CustomerSavedResponse>()

    /**
     * delegateCallbackToFragment is passed through unchanged so the observer can tell which
     * caller's save this is.
     */
    data class CustomerSavedResponse(val success: Boolean, val delegateCallbackToFragment: Boolean)

    fun loadEasyCustomer() {
        loading.value = true
        launch {
            try {
                // If no "easy" customer exists, customerLiveData keeps its value and the load
                // still counts as done.
                customerRepository.loadCustomerByType("easy")?.let {
                    customerLiveData.value = customerRepository.loadCustomerByNumber(it.number)
                }
                Logger.log("loadEasyCustomer() succes")
            } catch (e: Exception) {
                error.value = e
                Logger.log("loadEasyCustomer() failed: ${e.message}")
            }
            // Reached after success and after failure alike, so the spinner always stops.
            loading.value = false
        }
    }

    fun loadPhoneDetailsByCustomer(customer: Customer) {
        launch {
            try {
                phoneDetailsLiveData.value = phoneDetailRepository.loadMyPhoneDetails(customer.number)
            } catch (e: Exception) {
                // A phone failure is only logged: error stays unset and phoneDetailsLiveData keeps
                // its last value.
                Logger.log("loadPhoneDetailsByCustomer() failed: ${e.message}")
            }
        }
    }

    fun saveEasyCustomer(customer: Customer, delegateCallbackToFragment: Boolean) {
        launch {
            saveResultLiveData.value = saveEasyCustomerSuspended(customer, delegateCallbackToFragment)
        }
    }

    /**
     * Returns false on any exception after putting it in error. A false from updateCustomer skips
     * the reload but does not set error.
     */
    suspend fun saveEasyCustomerSuspended(customer: Customer, delegateFragment: Boolean): CustomerSavedResponse {
        loading.value = true
        val success = try {
            customerRepository.updateCustomer(customer).also {
                // Reloading refreshes the cached customer that the other screens read.
                if (it) customerRepository.loadCustomerByNumber(customer.number)
            }
        } catch (e: Exception) {
            error.value = e
            Logger.log("saveEasyCustomer() failed: ${e.message}")
            false
        }
        loading.value = false
        return CustomerSavedResponse(success, delegateFragment)
    }

    /**
     * Lets the screen drive the shared loading flag directly.
     */
    fun setShowLoading(isLoading: Boolean) {
        loading.value = isLoading
    }
}
