/*
 * Holds the log-in screen's state: a Compose loading flag, plus live data for the password check,
 * the result and the chosen country. login runs both repository calls in order inside one
 * coroutine. Its finally block clears the loading flag whether the calls succeed or throw.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import com.landeto.mf4411.domain.Country
import kotlinx.coroutines.launch

/**
 * Signs in with phone number and password: the token request stores the access token, then the
 * customers are loaded, and only then loginSuccess turns true. A failure reaches the screen through
 * error, which the base activity shows as a notification.
 */
class LoginViewModel(
    private val context: Context,
    private val authenticationRepository: AuthenticationRepository,
    private val customerRepository: CustomerRepository
) : BaseViewModel() {

    private val loadingState = mutableStateOf(false)
    val isLoading: State<Boolean> = loadingState

    val passwordValid = MutableLiveData<Boolean>()
    val loginSuccess = MutableLiveData<Boolean>()
    val country = MutableLiveData<Country>()

    /** The first time the screen shows, the phone field gets the SIM's country, or Belgium. */
    fun onScreenResumed() {
        // This runs only while no country is set, so a country the user picked survives later
        // resumes. A SIM country missing from the log-in list is replaced by getPspCountry().
        if (country.value == null) {
            country.value = CountryProvider.getDefault(context)
                ?.takeIf { it in CountryProvider.getCountryList(CountryDataSet.ServiceType.LOG_IN) }
                ?: CountryProvider.getPspCountry()
        }
    }

    fun validatePassword(password: String): Boolean {
        // A password made only of spaces counts as invalid.
        val valid = password.isNotBlank()
        passwordValid.value = valid
        return valid
    }

    fun login(fullPhoneNumber: String, password: String) {
        // A second tap while a request runs sends nothing.
        if (loadingState.value) return
        loadingState.value = true
        launch {
            try {
                // If this throws, customers are never loaded and loginSuccess becomes false.
                authenticationRepository.login(fullPhoneNumber, password)
                customerRepository.loadCustomers()
                Logger.debug("login() success")
                loginSuccess.value = true
            } catch (e: Exception) {
                Logger.debug("login() failed: ${e.message}")
                error.value = e
                loginSuccess.value = false
            } finally {
                // This runs after both success and failure, so a new tap is accepted after either.
                loadingState.value = false
            }
        }
    }
}
