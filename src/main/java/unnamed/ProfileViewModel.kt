/*
 * Runs profile actions: signing out, loading a website token, and building an account deletion URL
 * from that token and a customer number. Each action sets the inherited loading flag, starts a
 * coroutine with launch, awaits the repositories, then clears loading and publishes to a LiveData,
 * or on any Exception stores it in error and logs. Screens observe the LiveData handed out by the
 * getters.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.launch
import marlon.mobilefor_4411.R

class ProfileViewModel(
    val authenticationRepository: AuthenticationRepository,
    val websiteTokenRepository: WebsiteTokenRepository,
    val customerRepository: CustomerRepository,
    val context: Context) : BaseViewModel2() {

    private val websiteToken = MutableLiveData<String>()
    /**
     * Receives null when the token or the customer number is missing.
     */
    private val accountDeleteUrl = MutableLiveData<String>()

    // region: Logout

    public fun signOut() {
        loading.value = true

        launch {
            try {
                authenticationRepository.logout()
                // Posted on the default EventBus only after logout returns without throwing.
                EventBus.getDefault().post(SignOutEvent())

                loading.value = false

                Logger3.log("DoSignOut() succes")
            } catch (e: Exception) {
                // The cast only widens the type to nullable.
                error.value = e as Exception?

                loading.value = false

                Logger3.log("DoSignOut() failed: " + e.message)
            }
        }
    }

    // endregion

    // region: Load website token

    public fun getWebsiteToken(): MutableLiveData<String> {
        // Hands out the mutable LiveData itself; loadWebsiteToken writes its result through this
        // getter.
        return websiteToken
    }

    public fun getAccountDeleteUrl(): MutableLiveData<String> {
        return accountDeleteUrl;
    }

    public fun loadAccountDeleteUrl() {
        loading.value = true

        launch {
            try {
                // Token and customer are fetched one after the other on every call; nothing is
                // reused from loadWebsiteToken.
                var websiteToken = websiteTokenRepository.getWebsiteToken()?.token
                var customer = customerRepository.loadCustomerByType("easy")

                // Loading turns false after both fetches and before the URL is built and
                // published.
                loading.value = false

                // Stays null unless safeLet runs the callback, and null is still passed on to
                // accountDeleteUrl.
                var url: String? = null
                safeLet(websiteToken, customer?.number) { wToken, uNumber ->
                    url = "https://portal.example/" + context.getString(R.string.website_delete_account_url, ContextUtils.getAppName(context), wToken, ContextUtils.getAppName(context), uNumber)
                }
                accountDeleteUrl.value = url

                Logger3.log("loadAccountDeleteUrl() succes")
            } catch (e: Exception) {
                error.value = e as Exception?

                loading.value = false

                Logger3.log("loadAccountDeleteUrl() failed: " + e.message)
            }
        }
    }

    public fun loadWebsiteToken() {
        // All three actions share one loading flag, so it turns false when the first running call
        // finishes.
        loading.value = true

        launch {
            try {
                var result = websiteTokenRepository.getWebsiteToken()

                loading.value = false

                // Publishes null when the repository returns no result.
                getWebsiteToken().value = result?.token

                Logger3.log("loadWebsiteToken() succes")
            } catch (e: Exception) {
                error.value = e as Exception?

                loading.value = false

                Logger3.log("loadWebsiteToken() failed: " + e.message)
            }
        }
    }

    // endregion
}
