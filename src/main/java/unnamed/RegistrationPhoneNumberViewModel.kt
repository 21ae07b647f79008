/*
 * Backs the phone-number registration step. Three flags feed one submitEnabled value, the default
 * country is resolved for display, and an activation code is requested through the repository.
 * Results, loading and errors are written to LiveData for the view to observe, from coroutines
 * started with launch.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.landeto.mf4411.domain.Country
import kotlinx.coroutines.launch

class RegistrationPhoneNumberViewModel(
    val registrationRepository: RegistrationRepository,
    val context: Context
) : BaseViewModel() {

    val codeRequested = MutableLiveData<Boolean>()
    val defaultCountry = MutableLiveData<Country>()
    val submitEnabled = MutableLiveData<Boolean>()

    /**
     * Each of the three flag setters stores the value and then recomputes submitEnabled, so the
     * value follows every change.
     */
    var termsAccepted = false
        set(value) {
            field = value
            updateSubmitEnabled()
        }

    var privacyPolicyAccepted = false
        set(value) {
            field = value
            updateSubmitEnabled()
        }

    var phoneNumberValid = false
        set(value) {
            field = value
            updateSubmitEnabled()
        }

    fun loadDefaultCountry() {
        launch {
            try {
                val country = CountryProvider.getDefault(context)
                // The device default is used only if it is in the registration country list;
                // otherwise the PSP country is published.
                if (country in CountryProvider.getCountryList(source = CountryDataSet.ServiceType.REGISTRATION)) {
                    defaultCountry.value = country
                } else {
                    defaultCountry.value = CountryProvider.getPspCountry()
                }
                // This logs the device default's name even when the fallback country was
                // published.
                Logger.log("loadDefaultCountry() success ${country?.name}")
            } catch (e: Exception) {
                error.value = e
                Logger.log("loadDefaultCountry() failed: ${e.message}")
            }
        }
    }

    fun requestActivationCode(phoneNumber: String) {
        // Loading is set before the coroutine starts and is cleared on both the success and
        // failure paths.
        loading.value = true
        launch {
            try {
                val language = ContextUtils.getLanguage(context)
                registrationRepository.requestActivationCode(phoneNumber, language)
                loading.value = false
                // Success leaves codeRequested true; only the failure path resets it to false.
                codeRequested.value = true
                Logger.log("requestActivationCode(phoneNumber: $phoneNumber) success")
            } catch (e: Exception) {
                loading.value = false
                codeRequested.value = false
                error.value = e
                Logger.log("requestActivationCode(phoneNumber: $phoneNumber) failed: ${e.message}")
            }
        }
    }

    /**
     * All three conditions must hold; for example, accepted terms and policy with an invalid
     * number gives false.
     */
    fun updateSubmitEnabled() {
        submitEnabled.value = termsAccepted && privacyPolicyAccepted && phoneNumberValid
    }
}
