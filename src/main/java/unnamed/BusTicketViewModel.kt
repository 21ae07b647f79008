/*
 * Loads, buys and starts bus tickets for the screen layer, and reports every outcome through
 * MutableLiveData fields instead of return values. Each public method launches a coroutine on
 * viewModelScope with the injected ioDispatcher and calls a repository. While the call runs,
 * loadingState() is set to true; the matching field then receives the result, and error receives
 * any caught exception. Bundle purchases and session starts log a bus_ticket_requested analytics
 * event whether they succeed or fail, and a success stores the customer number in shared
 * preferences. No method relies on another having run first, so observers learn that a call has
 * finished only from these fields.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.landeto.mf4411.App
import com.landeto.mf4411.domain.bus.BusTicketBundleSerial
import com.landeto.mf4411.domain.bus.BusTicketItem
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.model.SelectableItem
import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.SessionDetailTicketing

class BusTicketViewModel constructor(
    private val context: Context,
    private val sessionRepository: SessionRepository,
    private val busTicketRepository: BusTicketRepository,
    private val ioDispatcher: CoroutineDispatcher
) : BaseViewModel2() {

    val availableTickets = MutableLiveData<List<SelectableItem<*>>>()

    var selectedTicket: BusTicketItem? = null

    val session = MutableLiveData<Session<*>>()

    /**
     * postValue only queues the update for the main thread, so the value can still be null just
     * after construction until that queued update runs.
     */
    val ticketCount = MutableLiveData<Int>().apply { postValue(0) }

    val termsText = MutableLiveData<String?>()

    val sessionDetail = MutableLiveData<Session<SessionDetailTicketing>>()
    val bundleSerial = MutableLiveData<BusTicketBundleSerial>()

    /**
     * Emits one combined list: the catalogue products first, then the bundles already purchased.
     * For example, 2 products and 3 purchased bundles give 5 items.
     */
    fun fetchAvailableBusTickets2() {
        loadingState().postValue(true)
        viewModelScope.launch(ioDispatcher) {
            try {
                val products = busTicketRepository.fetchBusTicketProducts()
                for (product in products) {
                    // Every product's description is replaced with the same string resource, and
                    // the matched bundles below copy that replaced text.
                    product.description = context.getString(R.string.de_lijn)
                }

                val tickets = products.toMutableList<SelectableItem<*>>()

                val purchasedBundles = busTicketRepository.fetchPurchasedBusTickets()
                for (purchasedBundle in purchasedBundles) {
                    // Bundles are matched to products by bundleId. A bundle with no matching
                    // product keeps the title, description, price and type it came with from the
                    // repository.
                    val product = products.firstOrNull { it.id == purchasedBundle.bundleId }
                    if (product != null) {
                        purchasedBundle.title = product.getTitle("unused", context)
                        purchasedBundle.description = product.description
                        purchasedBundle.price = product.price
                        purchasedBundle.type = product.type
                    }
                }
                // The loading flag is cleared before the list is posted, so observers may see
                // loading end slightly before availableTickets updates.
                loadingState().postValue(false)

                tickets.addAll(purchasedBundles)

                Logger.info("fetchAvailableBusTickets() success: ${tickets.size}")
                availableTickets.postValue(tickets)
            } catch (e: Exception) {
                Logger.error("fetchAvailableBusTickets() failed: ${e.message}")
                loadingState().postValue(false)
                error.postValue(e)
            }
        }
    }

    /**
     * The customer number is saved only after the repository call returns. The analytics event
     * after the try/catch runs in both cases, with "bundle" as content type and result set to
     * either "success" or "other_failure".
     */
    fun buyBusTicketBundle2(sku: String, customerNumber: String) {
        viewModelScope.launch(ioDispatcher) {
            loadingState().postValue(true)
            var result = ""
            try {
                val response = busTicketRepository.buyBusTicketBundle(sku, customerNumber)
                Logger.info("buyBusTicketBundle() success, bundle_serial: ${response.bundleSerial}")
                loadingState().postValue(false)
                SharedPrefUtil.MOST_RECENT_PAYMENT_CUSTOMER.saveString(
                    context,
                    customerNumber
                )
                bundleSerial.postValue(response)

                result = "success"
            } catch (e: Exception) {
                Logger.error("buyBusTicketBundle() failed: ${e.message}")
                loadingState().postValue(false)
                error.postValue(e)

                result = "other_failure"
            }

            // Runs after both branches, so every purchase attempt is counted exactly once.
            with(App.instance.applicationContext) {
                val bundle = Analytics.createBundle()
                bundle.putString("result", result)
                bundle.putString(
                    FirebaseAnalytics.Param.CONTENT_TYPE,
                    "bundle"
                )
                Analytics.logEvent(this, "bus_ticket_requested", bundle)
            }
        }
    }

    /**
     * Start the bus ticket session
     */
    fun startBusTicketSession2(
        ticketId: String,
        plateNumber: String?,
        zoneCode: String?,
        locationCode: String?,
        customerNumber: String?,
        count: Int
    ) {
        // Requests count tickets at the same time, one repository call per ticket, and waits for
        // all of them before reporting.
        viewModelScope.launch(ioDispatcher) {
            loadingState().postValue(true)
            Logger.info("startBusTicketSession(): Purchasing tickets: $count")

            // When count is zero or negative the range is empty. Both flags then stay false,
            // analytics records "success", and neither sessionDetail nor error is posted.
            val purchases = (1..count).map {
                // The async is started on viewModelScope itself, not on the enclosing coroutine.
                // It is therefore not a child of this launch and runs in viewModelScope's own
                // context, not on ioDispatcher.
                viewModelScope.async {
                    try {
                        val session = busTicketRepository.purchaseBusTicket(
                            ticketId,
                            plateNumber,
                            zoneCode,
                            locationCode,
                            customerNumber
                        )
                        Log2.e("startBusTicketSession() success, session id: ${session.id}")
                        Logger.info("startBusTicketSession() success, session id: ${session.id}")
                        Result.success(session)
                    } catch (e: Throwable) {
                        Log2.e("startBusTicketSession() failed, session id: ${e.message}")
                        Logger.error("startBusTicketSession() failed: ${e.message}")

                        Result.failure(e)
                    }
                }
            }

            val result = purchases.awaitAll()

            Logger.info("startBusTicketSession(): Number of successfully purchased tickets: " + result.count { it.isSuccess })
            Logger.info("startBusTicketSession(): Number of failed purchased tickets: " + result.count { it.isFailure })

            // Trace: with count 3, two successes and one failure give hasSuccess true and
            // hasFailure true. Analytics records "other_failure", and the when below takes the
            // success branch.
            val hasSuccess = result.any { it.isSuccess }
            Log2.e("hasSuccess: $hasSuccess")
            val hasFailure = result.any { it.isFailure }
            Log2.e("hasFailure: $hasFailure")

            // All tickets were purchased successfully
            val planAnalytical_result =
                if (!hasFailure) "success" else "other_failure"

            with(App.instance.applicationContext) {
                val bundle = Analytics.createBundle()
                bundle.putString("result", planAnalytical_result)
                bundle.putString(
                    FirebaseAnalytics.Param.CONTENT_TYPE,
                    "ticket"
                )
                Analytics.logEvent(this, "bus_ticket_requested", bundle)
            }

            loadingState().postValue(false)

            // Any success takes priority. In that case the failures are only logged and never
            // reach error.
            when {
                hasSuccess -> {
                    // Handle success
                    Log2.e("handle success")

                    SharedPrefUtil.MOST_RECENT_PAYMENT_CUSTOMER.saveString(
                        context,
                        customerNumber
                    )
                    // Only the first successful session is posted. Any further sessions bought in
                    // the same call are not posted here.
                    val firstSuccess = result
                        .firstOrNull { it.isSuccess }
                        ?.getOrNull()

                    sessionDetail.postValue(firstSuccess)
                }
                hasFailure -> {
                    val firstError = result
                        .firstOrNull { it.isFailure }
                        ?.exceptionOrNull()
                    // Handle failure
                    if (firstError is Exception) {
                        Log2.d("handle Failure: ${firstError.message}")
                        error.postValue(firstError)
                    }
                }
            }
        }
    }

    /**
     * The loading flag is set once on the caller's thread and again inside the coroutine. The
     * repository may return null, and that null is posted to session unchanged.
     */
    fun fetchSession2(sessionId: Int) {
        loadingState().postValue(true)
        viewModelScope.launch(ioDispatcher) {
            loadingState().postValue(true)
            try {
                val session = sessionRepository.fetchSessionById(sessionId)
                loadingState().postValue(false)
                Logger.info("fetchSession() success: ${session?.id}")
                // Qualified with the class name because the local val session hides the field.
                this@BusTicketViewModel.session.postValue(session)
            } catch (e: Exception) {
                Logger.error("fetchSession() failed: ${e.message}")
                loadingState().postValue(false)
                error.postValue(e)
            }
        }
    }

    fun fetchTermsAndConditions2() {
        viewModelScope.launch(ioDispatcher) {
            loadingState().postValue(true)
            try {
                val termsAndConditionData = busTicketRepository.fetchTermsAndConditions()
                loadingState().postValue(false)
                // A null text is skipped, so termsText keeps whatever it held before.
                termsAndConditionData.text?.let {
                    termsText.postValue(it)
                }

                Logger.info("fetchTermsAndConditions() success, last approved: ${termsAndConditionData.lastApproveDate}")
            } catch (e: Exception) {
                Logger.error("fetchTermsAndConditions() failed: ${e.message}")
                loadingState().postValue(false)
                error.postValue(e)
            }
        }
    }

    /**
     * Unlike fetchTermsAndConditions2, this posts the returned text even when it is null, which
     * clears termsText.
     */
    fun acceptTermsAndConditions2() {
        viewModelScope.launch(ioDispatcher) {
            loadingState().postValue(true)
            try {
                val termsAndConditionData = busTicketRepository.acceptTermsAndConditions()
                loadingState().postValue(false)
                termsText.postValue(termsAndConditionData.text)

                Logger.info("acceptTermsAndConditions() success, last approved: ${termsAndConditionData.lastApproveDate}")
            } catch (e: Exception) {
                Logger.error("acceptTermsAndConditions() failed: ${e.message}")
                loadingState().postValue(false)
                error.postValue(e)
            }
        }
    }
}
