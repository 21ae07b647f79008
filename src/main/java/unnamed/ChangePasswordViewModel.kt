/*
 * Runs the password change as a coroutine of the base view model. Loading, error and the result
 * reach the screen through LiveData.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch

class ChangePasswordViewModel(
    private val authenticationRepository: AuthenticationRepository
) : BaseViewModel() {

    /**
     * Holds the value the repository returned; it stays unset until a change completes.
     */
    private val passwordChanged = MutableLiveData<Boolean>()

    /**
     * Turns true once the backend has accepted the new password; the screen then closes.
     */
    fun passwordChanged(): LiveData<Boolean> = passwordChanged

    /**
     * loading is set before the launch and cleared after success and failure alike. On an
     * exception, error receives it and passwordChanged keeps its previous value.
     */
    fun changePassword(oldPassword: String, newPassword: String) {
        loading.value = true
        launch {
            try {
                passwordChanged.value = authenticationRepository.changePassword(oldPassword, newPassword)
                Logger.log("changePassword() succes")
            } catch (e: Exception) {
                error.value = e
                Logger.log("changePassword() failed: ${e.message}")
            }
            loading.value = false
        }
    }
}
