/*
 * Keeps the password form state and finishes registration as a chain: saveNewPassword activates
 * the account, then logs in, then loads the customer, then accepts the terms, and finally
 * publishes the customer. Each step starts its own coroutine from inside the previous one, so
 * loading stays true until the customer load ends or a step fails. Any failure clears loading,
 * sets customer to null and posts the exception to error. updatePassword with repeat false must
 * come first, because the chain dereferences password with !!.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.landeto.mf4411.domain.Customer
import com.landeto.mf4411.features.registration.RegistrationActivity
import kotlinx.coroutines.launch

class RegistrationPasswordViewModel(
    private val authenticationRepository: AuthenticationRepository,
    private val customerRepository: CustomerRepository,
    private val termsRepository: TermsRepository
) : BaseViewModel() {

    var password: String? = null
        private set
    private var repeatPassword: String? = null
    val isFormValid = MutableLiveData<Boolean>()
    val passwordsMatch = MutableLiveData<Boolean>()
    val customer = MutableLiveData<Customer?>()

    fun updatePassword(password: String, repeat: Boolean) {
        // The repeat flag picks which of the two fields receives the input, and both are rechecked
        // after every change.
        if (!repeat) this.password = password else repeatPassword = password
        validatePasswords()
    }

    fun validatePasswords(): Boolean {
        var valid = false
        // passwordsMatch is only updated when both inputs pass PasswordValidator; otherwise it keeps
        // its last value while isFormValid becomes false.
        if (PasswordValidator.isValid(password) && PasswordValidator.isValid(repeatPassword)) {
            // Both entries must be non-blank and equal, because PasswordValidator alone does not
            // compare them.
            valid = !password.isNullOrBlank() && !repeatPassword.isNullOrBlank() && password == repeatPassword
            passwordsMatch.value = valid
        }
        isFormValid.value = valid
        return valid
    }

    private fun acceptTermsAndConditionsAndContinue(customer: Customer) {
        launch {
            try {
                // Accept the terms and conditions when they are not accepted yet
                val terms = termsRepository.loadTerms()
                if (terms == null || !terms.isAccepted) {
                    termsRepository.acceptTerms()
                }
            } catch (exception: Exception) {
                Logger.debug("acceptTermsAndConditions() failed: ${exception.message}")
            } finally {
                // This runs in finally, so the customer is still published when loading or
                // accepting the terms throws.
                this@RegistrationPasswordViewModel.customer.value = customer
            }
        }
    }

    private fun loadCustomerInfo() {
        launch {
            try {
                val customer = customerRepository.loadPrimaryCustomer()
                Logger.debug("loadCustomerInfo() success")
                loading.value = false
                // A null customer makes !! throw here, and the catch below reports it like any
                // other load failure.
                acceptTermsAndConditionsAndContinue(customer!!)
            } catch (exception: Exception) {
                Logger.debug("loadCustomerInfo() failed: ${exception.message}")
                loading.value = false
                customer.value = null
                (error as MutableLiveData<Throwable>).value = exception
            }
        }
    }

    private fun login() {
        launch {
            try {
                authenticationRepository.login(RegistrationActivity.getPhoneNumber(), password!!)
                loadCustomerInfo()
                Logger.debug("login() success")
            } catch (exception: Exception) {
                Logger.debug("login() failed: ${exception.message}")
                loading.value = false
                customer.value = null
                (error as MutableLiveData<Throwable>).value = exception
            }
        }
    }

    fun saveNewPassword() {
        // Set before launching; only the failure branches or loadCustomerInfo clear it.
        loading.value = true
        launch {
            try {
                authenticationRepository.activate(
                    RegistrationActivity.getPhoneNumber(),
                    RegistrationActivity.getVerificationCode(),
                    password!!
                )
                // login returns once its coroutine is launched, so this success line is logged
                // before the login finishes.
                login()
                Logger.debug("saveNewPassword() success")
            } catch (exception: Exception) {
                loading.value = false
                customer.value = null
                (error as MutableLiveData<Throwable>).value = exception
                Logger.debug("saveNewPassword() failed: ${exception.message})")
            }
        }
    }
}
