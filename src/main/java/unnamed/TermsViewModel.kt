/*
 * Backs the terms screen with three separate outcomes for it to observe: the terms HTML, whether
 * acceptance was recorded, and a sign-out signal. Each action raises the shared loading flag and
 * clears it in finally, so a failure never leaves it set; load and accept failures go to error.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The terms-and-conditions gate: shows the current terms, records their acceptance, or signs the
 * user out when they are rejected.
 */
class TermsViewModel(
    private val termsRepository: TermsRepository,
    private val authenticationRepository: AuthenticationRepository
) : BaseViewModel() {

    val termsText = MutableLiveData<String?>()
    val accepted = MutableLiveData<Boolean>()
    val signedOut = MutableLiveData<Boolean>()

    fun loadTerms() {
        loading.value = true
        launch {
            try {
                termsText.value = termsRepository.loadTerms().textHTML
                Logger.debug("loadTerms() success")
            } catch (e: Exception) {
                Logger.debug("loadTerms() failed: ${e.message}")
                error.value = e
            } finally {
                loading.value = false
            }
        }
    }

    fun acceptTerms() {
        loading.value = true
        launch {
            try {
                // The flag is the backend's answer, which may be false even when the call
                // succeeds.
                accepted.value = termsRepository.acceptTerms().isAccepted
                Logger.debug("acceptTerms() success")
            } catch (e: Exception) {
                Logger.debug("acceptTerms() failed: ${e.message}")
                error.value = e
            } finally {
                loading.value = false
            }
        }
    }

    /** The token is revoked at the backend; the user is signed out on this device even when that fails. */
    fun rejectTerms() {
        loading.value = true
        launch {
            try {
                authenticationRepository.logout()
                Logger.debug("rejectTerms() logout success")
            } catch (e: Exception) {
                // Not sent to error; the finally block still signs out.
                Logger.debug("rejectTerms() logout failed: ${e.message}")
            } finally {
                loading.value = false
                // Posted for all started screens; signedOut then tells this screen's own
                // observers.
                EventBus.getDefault().post(SignOutEvent())
                signedOut.value = true
            }
        }
    }
}
