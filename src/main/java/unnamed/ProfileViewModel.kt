package unnamed

import android.content.Context
import kotlinx.coroutines.launch
import marlon.mobilefor_4411.R

class ProfileViewModel(
    val authenticationRepository: AuthenticationRepository,
    val websiteTokenRepository: WebsiteTokenRepository,
    val customerRepository: CustomerRepository,
    val context: Context) : BaseViewModel2() {

    private val websiteToken = YR1<String>()
    private val accountDeleteUrl = YR1<String>()

    // region: Logout

    public fun signOut() {
        // Set before launching, so the flag is already up when this call returns; both the success
        // and the catch path clear it.
        loading.value = true

        launch {
            try {
                authenticationRepository.logout()
                // Posted only after logout returns; if logout throws, no SignOutEvent goes out.
                vZ.c().k(SignOutEvent())

                loading.value = false

                Logger3.log("DoSignOut() succes")
            } catch (e: Exception) {
                error.value = e as Exception?

                loading.value = false

                Logger3.log("DoSignOut() failed: " + e.message)
            }
        }
    }

    // endregion

    // region: Load website token

    public fun getWebsiteToken(): YR1<String> {
        return websiteToken
    }

    public fun getAccountDeleteUrl(): YR1<String> {
        return accountDeleteUrl;
    }

    public fun loadAccountDeleteUrl2() {
        loading.value = true

        launch {
            try {
                // Token and customer are fetched one after the other on every call; nothing is
                // reused from loadWebsiteToken2.
                var websiteToken = websiteTokenRepository.fetchWebsiteToken()?.token
                var customer = customerRepository.loadCustomerByType("easy")

                // Cleared before the URL is built, so a failure in getString still reaches the
                // catch, which clears it again.
                loading.value = false

                // Stays null unless UrlBuilder runs the callback, and null is still passed on to
                // accountDeleteUrl.
                var url: String? = null
                UrlBuilder.build(websiteToken, customer?.number) { wToken, uNumber ->
                    url = "https://portal.example/" + context.getString(R.string.website_delete_account_url, ContextUtils.getAppName(context), wToken, ContextUtils.getAppName(context), uNumber)
                }
                accountDeleteUrl.n(url)

                Logger3.log("loadAccountDeleteUrl() succes")
            } catch (e: Exception) {
                error.value = e as Exception?

                loading.value = false

                Logger3.log("loadAccountDeleteUrl() failed: " + e.message)
            }
        }
    }

    public fun loadWebsiteToken2() {
        loading.value = true

        launch {
            try {
                var result = websiteTokenRepository.fetchWebsiteToken()

                loading.value = false

                getWebsiteToken().n(result?.token)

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
