/*
 * Publishes a portal URL, a phone list and search results through LiveData for the customer of
 * type "pro", with each load running in a launched coroutine. Every load looks up that customer's
 * number first and stops without posting a result if none exists. Failures are logged and posted
 * to error(). Searching relies on the list cached by loadPhoneDetails: it filters that list in
 * memory when it holds fewer than 100 entries and otherwise asks the repository.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.landeto.mf4411.domain.PhoneDetails
import kotlinx.coroutines.launch
import marlon.mobilefor_4411.R

class PhonesViewModel(
    private val phoneDetailRepository: PhoneDetailRepository,
    private val websiteTokenRepository: WebsiteTokenRepository,
    private val customerRepository: CustomerRepository,
    private val context: Context
) : BaseViewModel() {

    companion object

    private val websiteUrlData = MutableLiveData<String?>()

    fun getWebsiteUrl() = websiteUrlData


    private val phoneDetails = MutableLiveData<List<PhoneDetails>>()

    fun getPhoneDetails() = phoneDetails

    private val searchResults = MutableLiveData<List<PhoneDetails>>()

    fun getSearchResults() = searchResults

    fun loadWebsiteUrl() {
        launch {
            loading().value = true
            try {
                val websiteToken = websiteTokenRepository.getWebsiteToken()
                Logger.debug("getWebsiteUrl() succes")
                loading().value = false
                // A null token is turned into an exception so it is reported through the same
                // catch path as repository failures.
                if (websiteToken == null) {
                    throw Exception("empty_token")
                }
                val websiteName = ContextUtils.getAppName(context)
                val msisdn = customerRepository.loadCustomerByType("pro")?.number ?: return@launch
                // The resource is formatted with the app name twice, the token and the customer
                // number, then appended to the portal base.
                val phonesUrl1 = "https://portal.example/" + context.getString(R.string.website_phones_url, websiteName, websiteToken.token, websiteName, msisdn)
                getWebsiteUrl().value = phonesUrl1
            } catch (exception: Exception) {
                Logger.debug("getWebsiteUrl() failed: ${exception.message}")
                loading().value = false
                error().value = exception
            }
        }
    }

    fun loadPhoneDetails() {
        launch {
            loading().value = true
            try {
                val msisdn = customerRepository.loadCustomerByType("pro")?.number ?: return@launch
                val details = phoneDetailRepository.loadPhoneDetails(msisdn)
                Logger.debug("loadPhoneDetails() succes: ${details?.size}")
                getPhoneDetails().value = details
            } catch (exception: Exception) {
                Logger.debug("loadPhoneDetails() failed: ${exception.message}")
                error().value = exception
            } finally {
                // Runs on success, on failure and on the early return above, so loading always
                // ends here.
                loading().value = false
            }
        }
    }

    fun searchPhoneDetails(query: String?) {
        // A null or empty query restores the full cached list at once, without launching a
        // coroutine.
        if (query.isNullOrEmpty()) {
            Logger.debug("Cached phoneDetails size: ${getPhoneDetails().value?.size}")
            getSearchResults().value = getPhoneDetails().value
            loading().value = false
            return
        }

        launch {
            loading().value = true
            // Small lists are filtered locally, larger ones are searched remotely
            if ((getPhoneDetails().value?.size ?: 0) < 100) {
                val results = mutableListOf<PhoneDetails>()
                getPhoneDetails().value?.let {
                    // A phone matches when the query appears in either its raw number or its
                    // formatted number.
                    results.addAll(it.filter {
                            phone ->
                        phone.msisdn.contains(query) || phone.getFormattedMsisdn(context).contains(query)
                    })
                    if (results.isEmpty()) {
                        // Only when no number matches does this fall back to LabelMerger.search
                        // over the whole cached list.
                        results.addAll(LabelMerger.search(query, it, 85))
                    }
                }
                getSearchResults().value = results
                loading().value = false
            } else {
                try {
                    val msisdn = customerRepository.loadCustomerByType("pro")?.number ?: return@launch
                    val details = phoneDetailRepository.searchPhoneDetails(msisdn, query)
                    Logger.debug("searchPhoneDetails() succes: ${details?.size}")
                    getSearchResults().value = details
                    loading().value = false
                } catch (exception: Exception) {
                    loading().value = false
                    Logger.debug("searchPhoneDetails() failed: ${exception.message}")
                    error().value = exception
                }
            }
        }
    }
}
