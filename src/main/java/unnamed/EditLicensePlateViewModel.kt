package unnamed

import androidx.lifecycle.MutableLiveData
import com.landeto.mf4411.domain.Customer
import com.landeto.mf4411.domain.LicensePlate
import com.landeto.mf4411.domain.PhoneDetails
import kotlinx.coroutines.launch

class EditLicensePlateViewModel(
    private val licensePlatesRepository: LicensePlatesRepository,
    private val customerRepository: CustomerRepository,
    private val phoneDetailRepository: PhoneDetailRepository,
    private val errorUtil: ErrorUtil
) : BaseViewModel() {

    /**
     * @return live data with loading status
     */
    val isLoading = MutableLiveData<Boolean>()

    /**
     * @return live data with phone details to be shown to the user
     */
    val phoneDetails = MutableLiveData<PhoneDetails>()

    /**
     * @return live data which indicates whether the payment method of the customer is not eligible
     */
    val paymentMethodNotEligible = MutableLiveData<Boolean>()

    /**
     * @return live data that contains the result code of the operation:
     * 0 indicates that the license plate has been saved
     * 1 indicates that the license plate has been deleted
     */
    val resultCode = MutableLiveData<Int>()

    /**
     * @return live data that holds a customer
     */
    val customer = MutableLiveData<Customer>()

    /**
     * Loads the customer of the given type and updates [customer] with it
     */
    fun fetchCustomer(@Customer.Type customerType: String) {
        // Failures are only logged and never reach error(). A null customer leaves [customer]
        // unchanged.
        launch {
            try {
                customerRepository.loadCustomerByType(customerType)
                    .let {
                        if (it != null) {
                            customer.value = it
                        }
                    }
            } catch (e: Exception) {
                Logger.debug("getCustomer() failed: ${e.message}")
            }
        }
    }

    /**
     * Loads phone details by the specified phone.
     * The result is posted to [phoneDetails].
     *
     * @param phone phone
     */
    fun loadPhoneDetailsByPhone(phone: String) {
        launch {
            loading().value = true
            try {
                // The "pro" customer is always used here, whatever type the screen is showing.
                val customer = customerRepository.loadCustomerByType("pro") ?: run { loading().value = false; return@launch }
                val accountNumber = customer.number ?: run { loading().value = false; return@launch }
                val phoneDetails = phoneDetailRepository.loadPhoneDetailsForMsisdn(accountNumber, phone)

                loading().value = false
                this@EditLicensePlateViewModel.phoneDetails.value = phoneDetails
                Logger.debug("loadPhoneDetailsByPhone() success")
            } catch (e: Exception) {
                loading().value = false
                error().value = e
                Logger.debug("loadPhoneDetailsByPhone() failed: ${e.message}")
            }
        }
    }

    /**
     * Saves license plate.
     * The result is posted to [resultCode].
     *
     * @param oldLicensePlate old license plate which might differ from [newLicensePlate] if a user edits a license plate value
     * @param newLicensePlate new license plate to be updated
     */

    fun saveLicensePlate(
        @Customer.Type customerType: String,
        oldLicensePlate: LicensePlate?,
        newLicensePlate: LicensePlate
    ) {
        launch {
            var success: Boolean

            loading().value = true
            try {
                // Every early return below still passes through finally, so loading is cleared. No
                // result code is posted on these paths.
                val customer = customerRepository.loadCustomerByType(customerType) ?: return@launch
                val accountNumber = customer?.number ?: return@launch
                // A "pro" plate carries its own phone, and an "easy" account uses the cached phone
                // details. Any other type, or a missing phone, ends without saving.
                val phone = when (customerType) {
                    "pro" -> newLicensePlate.phone
                    "easy" -> phoneDetailRepository.loadMyPhoneDetails(accountNumber).msisdn
                    else -> null
                } ?: return@launch

                success =
                    licensePlatesRepository.saveLicensePlate(
                        accountNumber,
                        oldLicensePlate,
                        newLicensePlate,
                        phone
                    )
                // Code 0 is posted whenever the call returns without throwing. The returned flag
                // is only logged.
                resultCode.value = 0
                Logger.debug("saveLicensePlate() LicensePlate: $newLicensePlate Succes: $success")
            } catch (e: Exception) {
                val responseBodyErrorContainer = errorUtil.parseError(e)

                // An error whose message equals the not-eligible code raises only that flag. Other
                // parsed errors go to backendError(). An unparsable error is only logged.
                when {
                    responseBodyErrorContainer?.content?.message == BackendErrorCode.PAYMENT_METHOD_NOT_ELIGIBLE.value -> {
                        paymentMethodNotEligible.value = true
                    }
                    responseBodyErrorContainer != null -> error().value = errorUtil.toError(responseBodyErrorContainer)
                }

                Logger.debug("saveLicensePlate() failed: ${e.message} licencePlate: $newLicensePlate")
            } finally {
                // Runs on success, failure and early return alike.
                loading().value = false

            }
        }
    }

    /**
     * Deletes the plate from the account of the given customer type and posts 1 to [resultCode].
     * Without an account number nothing is deleted.
     */
    fun deleteLicensePlate(
        @Customer.Type customerType: String,
        licensePlate: LicensePlate
    ) {
        launch {
            var success: Boolean = false

            loading().value = true
            try {
                val customer = customerRepository.loadCustomerByType(customerType)
                val accountNumber = customer?.number ?: run { loading().value = false; return@launch }
                success = licensePlatesRepository.deleteLicensePlate(
                    accountNumber,
                    licensePlate
                )

                loading().value = false
                resultCode.value = 1
                Logger.debug("deleteLicensePlate() success")
            } catch (e: Exception) {
                // Unlike saving, every failure is posted raw to error() without parsing.
                loading().value = false
                error().value = e

                Logger.debug("deleteLicensePlate() failed: ${e.message}")
            }
        }
    }
}
