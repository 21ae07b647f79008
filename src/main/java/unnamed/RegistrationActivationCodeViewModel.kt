/*
 * Drives the activation-code screen. verifyCode sends the code together with the phone number held
 * by RegistrationActivity and reports the outcome through codeVerified. resendCode requests a new
 * code, passing the language from ContextUtils. Both raise loading before launching and clear it
 * in finally, and failures are passed to error.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.landeto.mf4411.features.registration.RegistrationActivity
import kotlinx.coroutines.launch

/**
 * Checks the activation code sent to RegistrationActivity.getPhoneNumber(), or sends a new one.
 * codeVerified turns true once the backend accepts the code.
 */
class RegistrationActivationCodeViewModel(
    private val registrationRepository: RegistrationRepository,
    private val context: Context
) : BaseViewModel() {

    /**
     * This class writes it only in setSubmitEnabled and never checks the code itself.
     */
    val submitEnabled = MutableLiveData<Boolean>()
    val codeVerified = MutableLiveData<Boolean>()

    fun setSubmitEnabled(enabled: Boolean) {
        submitEnabled.value = enabled
    }

    fun verifyCode(code: String) {
        loading.value = true
        launch {
            try {
                registrationRepository.verifyCode(RegistrationActivity.getPhoneNumber(), code)
                Logger.debug("verifyCode() success")
                codeVerified.value = true
            } catch (e: Exception) {
                Logger.debug("verifyCode() failed: ${e.message}")
                // false is published before the error, so an observer of codeVerified sees the
                // failure even if it ignores error.
                codeVerified.value = false
                error.value = e
            } finally {
                // Clears loading whether the call succeeded or failed.
                loading.value = false
            }
        }
    }

    fun resendCode() {
        loading.value = true
        launch {
            try {
                registrationRepository.requestActivationCode(
                    RegistrationActivity.getPhoneNumber(),
                    ContextUtils.getLanguage(context)
                )
                Logger.debug("resendCode() success")
            } catch (e: Exception) {
                Logger.debug("resendCode() failed: ${e.message}")
                error.value = e
            } finally {
                // Clears loading whether the request succeeded or failed. A successful resend sets
                // no flag, only a log line.
                loading.value = false
            }
        }
    }
}
