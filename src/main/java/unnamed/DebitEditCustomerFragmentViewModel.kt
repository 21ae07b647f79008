/*
 * Asks the customer repository for a mandate request for the customer of type "easy" and exposes
 * the returned redirect URL to observers. createMandateRequest raises the shared loading flag and
 * picks the return URL from the destination. It then either publishes redirectUrl or, on any
 * exception, sets errorFlag, and it clears loading on both paths.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.landeto.mf4411.features.profile.payment_methods.debit.MandateDestination
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebitEditCustomerFragmentViewModel(
    private val customerRepository: CustomerRepository
) : BaseViewModel() {

    companion object {
        /**
         * Lists both scheme variants of each return URL, while the requests below send only the
         * sampleapp ones.
         */
        val DEEP_LINK_URLS = listOf(
            "sampleappdev://twikey/registration/mandateresult",
            "sampleapp://twikey/registration/mandateresult",
            "sampleappdev://twikey/account/mandateresult",
            "sampleapp://twikey/account/mandateresult",
        )
    }

    val redirectUrl = MutableLiveData<String>()
    val errorFlag = MutableLiveData(false)

    fun createMandateRequest(type: MandateDestination) {
        launch {
            loading().value = true
            try {
                // A missing customer or number fails as a refused request does: the catch below
                // clears loading and sets errorFlag.
                val customer = customerRepository.loadCustomerByType("easy")
                    ?: throw IllegalStateException("no easy customer")
                val number = customer.number ?: throw IllegalStateException("easy customer has no number")

                val mandate = when (type) {
                    MandateDestination.ACCOUNT -> customerRepository.createMandateRequest(number, "sampleapp://twikey/account/mandateresult")
                    MandateDestination.REGISTRATION -> customerRepository.createMandateRequest(number, "sampleapp://twikey/registration/mandateresult")
                }
                Logger.log("createMandateRequest() success: $mandate")
                redirectUrl.value = mandate.redirectUrl
                // redirectUrl is published before this 500 ms pause, so observers get the URL
                // while loading is still true.
                delay(500)
                loading().value = false
            } catch (ex: Exception) {
                Logger.log("createMandateRequest() failed: ${ex.message}")
                loading().value = false
                // errorFlag is never set back to false in this class.
                errorFlag.value = true
            }
        }
    }
}
