/*
 * Backs the main session screen by loading current and past parking sessions, customers, invoices,
 * terms and phone details into LiveData, and by stopping sessions and requesting park-and-ride bus
 * tickets. Each loader starts its own coroutine with launch, calls a repository, logs the outcome
 * and either writes a LiveData or posts the exception to errorLiveData. Construction starts the
 * invoice, partner, customer and card-expiry loads, and the customer load then chains into the
 * phone-details load. Two flows, for toolbar values and errors, are collected eagerly from
 * construction and copied into LiveData. stopSession wraps suspendStopSession, which also
 * reconciles a session the server reports as no longer running.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.landeto.mf4411.App
import com.landeto.mf4411.domain.Customer
import com.landeto.mf4411.domain.Invoice
import com.landeto.mf4411.domain.PhoneDetails
import com.landeto.mf4411.domain.parking.Label
import com.landeto.mf4411.domain.parking.ParkingLocation
import com.landeto.mf4411.utils.notification.ParkingForegroundService
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.SessionDetailParkAndRide
import marlon.mobilefor_4411.core.model.session.SessionDetailTicketing

/**
 * The toolbar and error-notification managers are not kept as fields; they are only read while
 * building the two eager flows below.
 */
class MainViewModel(
    private val termsRepository: TermsRepository,
    private val sessionRepository: SessionRepository,
    private val invoicesRepository: InvoicesRepository,
    private val partnerRepository: PartnerRepository,
    private val customerRepository: CustomerRepository,
    private val phoneDetailRepository: PhoneDetailRepository,
    private val busTicketRepository: BusTicketRepository,
    private val errorUtil: ErrorUtil,
    toolbarPropertyManager: ToolbarPropertyManager,
    errorNotificationManager: ErrorNotificationManager,
    private val context: Context
) : BaseViewModel() {

    /**
     * Stays null until the first successful write, and loadCurrentSessions uses that null to pick
     * the full-screen initialLoading flag over the ordinary loading flag.
     */
    val currentSessions = MutableLiveData<ArrayList<Session<*>>>()
    val historySessions = MutableLiveData<List<Session<*>>>()
    /**
     * Starts as true and only turns false when loadTerms receives a model whose isAccepted is
     * false.
     */
    val termsAccepted = MutableLiveData(true)
    val currentSession = MutableLiveData<Session<*>?>(null)
    /**
     * Holds the ticket from startParkAndRide and is reset to null when the request fails; only
     * this class can assign it.
     */
    var parkAndRideSession = MutableLiveData<Session<SessionDetailTicketing>?>()
        private set
    /**
     * Holds the value SessionCounter.count returns for the current session list.
     */
    val currentTab = MutableLiveData(0)
    val tabIndex = MutableLiveData(0)
    val creditCardWarning = MutableLiveData(false)
    val loadingStatus = MutableLiveData(-1)
    /**
     * Stays -1 until stopSession's recovery path picks the current or history tab.
     */
    val currentTabId = MutableLiveData(-1)
    val currentParkingShown = MutableLiveData(false)
    val proCustomer = MutableLiveData<Customer?>()
    val easyCustomer = MutableLiveData<Customer?>()
    val customerPair = CustomerPairLiveData(easyCustomer, proCustomer)
    val phoneDetails = MutableLiveData<PhoneDetails?>()
    val expiryWarning = MutableLiveData(false)
    val toolbarTitle = MutableLiveData<String>()
    /**
     * Written only by the toolbar flow, and only when neither component of the pair is -1.
     */
    val locationPair = MutableLiveData<Pair<Int, Int>>()
    /**
     * combine emits only after both flows have produced a value, then again on each later emission
     * from either. Eagerly starts collection in viewModelScope at construction, so the StateFlow's
     * own value is always Unit and the real output is the writes to toolbarTitle and locationPair.
     * An empty title is skipped, so the previous title stays on screen.
     */
    private val loadingStatusMessage: StateFlow<Unit> = toolbarPropertyManager.titleFlow().combine(
        toolbarPropertyManager.locationPairFlow()
    ) { title, location ->
        if (title.isNotEmpty()) {
            toolbarTitle.value = title
        }

        if (location.first != -1 && location.second != -1) {
            locationPair.value = location
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, Unit)

    /**
     * Each emitted error that is an Exception goes to errorLiveData, and any other value is
     * dropped. An exception thrown upstream is also reported, but after catch runs the flow
     * completes, so later errors are no longer forwarded.
     */
    private val confettiMessage: StateFlow<Unit?> =
        errorNotificationManager.errorFlow()
            .map { error ->
                (error as? Exception)?.let { errorLiveData().value = it }
            }
            .catch {
                if (it is Exception)
                    errorLiveData().value = it
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, Unit)
    val confettiVisible = MutableLiveData(false)
    val initialLoading = MutableLiveData(false)
    /**
     * Keeps the running hide timer so that a repeated showConfetti can cancel it.
     */
    private var confettiJob: Job? = null

    //region Variables Holding current state of the screen
    var sessionLoaded = false
    var parkingLocation: ParkingLocation? = null
    var parkingZone: String? = null
    var parkingLabels: List<Label>? = null
    var selectedTabId: Int? = null
    //endregion

    init {
        // The four loads run in separate coroutines, so their completion order is not fixed and
        // each reports its own failure.
        loadInvoices()
        loadPartners()
        loadCustomers()
        loadCreditCardExpiryDateWhenNeeded()
    }

    /**
     * A null expiry date leaves expiryWarning unchanged, and a failure is only logged, never shown
     * to the user.
     */
    fun loadCreditCardExpiryDateWhenNeeded() {
        launch {
            try {
                val creditCardExpiryDate = customerRepository.getCreditCardExpirationDate()
                Logger.log("loadCreditCardExpiryDateWhenNeeded() succes expiredate: ${creditCardExpiryDate?.time}")
                creditCardExpiryDate?.let {
                    expiryWarning.value = DateUtils.isExpiringSoon(it)
                }
            } catch (e: Exception) {
                Logger.log("loadCreditCardExpiryDateWhenNeeded() failed: ${e.message}")
            }
        }
    }

    /**
     * Shows cached sessions first, then replaces them with fetched ones. Example: on the first
     * call currentSessions is null, so initialLoading is set. If the cache holds two sessions,
     * they are shown at once, initialLoading is cleared and the ordinary spinner covers the
     * network fetch. With refresh true, the displayed list is kept but currentTab is still
     * recounted from the fetched sessions.
     */
    fun loadCurrentSessions(refresh: Boolean = false) {
        if (currentSessions.value == null) initialLoading.value = true
        else loadingLiveData().value = true

        launch {
            try {
                // The helper never throws, because it returns an empty list on failure, so the
                // network fetch below still runs.
                val sessionsDb = loadCurrentSessionsFromDB()
                if (sessionsDb.isNotEmpty()) {
                    currentSessions.value = sessionsDb
                    currentTab.value = SessionCounter.count(sessionsDb)
                    initialLoading.value = false
                    loadingLiveData().value = true
                }
                val freshSessions = sessionRepository.fetchCurrentSessions()
                Logger.log("loadCurrentSessions() success: ${freshSessions.size}")
                if (!refresh) {
                    currentSessions.value = freshSessions
                }
                // If no fetched session has type parking, the foreground service gets a delayed
                // stop; otherwise it gets a throttled start. This runs in a child coroutine, so
                // the tab count below is updated without waiting for it.
                val parkingSessions =
                    freshSessions.filter { it.type == "parking" }
                launch {
                    if (parkingSessions.isEmpty()) {
                        ParkingForegroundService.stopServiceDelayed(context)
                    } else {
                        ParkingForegroundService.startServiceThrottled(context)
                    }
                }
                currentTab.value = SessionCounter.count(freshSessions)
            } catch (e: Exception) {
                Logger.log("loadCurrentSessions() failed: ${e.message}")
                errorLiveData().value = e
            } finally {
                // Both flags are cleared whatever the outcome, including after an error or an
                // empty cache.
                initialLoading.value = false
                loadingLiveData().value = false
            }
        }
    }

    /**
     * A null cache becomes an empty list, and a read error is reported but also becomes an empty
     * list, which the caller treats as having nothing to show yet.
     */
    private suspend fun loadCurrentSessionsFromDB(): ArrayList<Session<*>> {
        loadingLiveData().value = true
        return try {
            val sessions = sessionRepository.getCachedSessions() ?: arrayListOf()
            Logger.log("loadCurrentSessionsFromDB() success: ${sessions.size}")
            sessions
        } catch (e: Exception) {
            Logger.log("loadCurrentSessionsFromDB() failed: ${e.message}")
            errorLiveData().value = e
            arrayListOf()
        }
    }

    /**
     * The accepted flag is persisted every time, but the revision date is stored only while the
     * terms are not accepted. A null model leaves preferences and termsAccepted untouched, and a
     * failure is only logged.
     */
    fun loadTerms() {
        launch {
            try {
                val termsModel = termsRepository.loadTerms()
                Logger.log("loadTerms() $termsModel")
                termsModel?.let {
                    SharedPrefUtil.IS_TERMS_ACCEPTED.saveBoolean(context, it.isAccepted)
                    if (!it.isAccepted) {
                        SharedPrefUtil.LAST_TERMS_REVISION.saveString(context, it.revisionDate)
                    }
                    termsAccepted.value = it.isAccepted
                }
            } catch (e: Exception) {
                Logger.log("loadTerms() Failed: $e")
            }
        }
    }

    /**
     * The first customer of each type wins and a missing type writes null. The Crashlytics user id
     * falls back to an empty string when there is no easy customer.
     */
    fun loadCustomers() {
        launch {
            try {
                val customers = customerRepository.loadCustomers()
                Logger.log("loadCustomers() Customers: ${customers.size}")
                val easy = customers.firstOrNull { "easy" == it.type }
                easyCustomer.value = easy
                proCustomer.value = customers.firstOrNull { "pro" == it.type }
                FirebaseCrashlytics.getInstance().setUserId(easy?.number ?: "")

            } catch (e: Exception) {
                errorLiveData().value = e
                Logger.log("loadCustomers() failed: ${e.message}")
            }
            // The phone details are keyed by the pro customer just stored, so they load after it.
            loadMyPhoneDetails()
        }
    }

    /**
     * A failure leaves the previous easyCustomer value in place, and loadProCustomer below behaves
     * the same way for proCustomer.
     */
    fun loadEasyCustomer() {
        launch {
            try {
                val easty = customerRepository.loadCustomerByType("easy")
                easyCustomer.value = easty
                Logger.log("loadEasyCustomer() Customer: ${easty?.number}")
            } catch (e: Exception) {
                Logger.log("loadEasyCustomer() failed: ${e.message}")
            }
        }
    }

    fun loadProCustomer() {
        launch {
            try {
                val pro = customerRepository.loadCustomerByType("pro")
                proCustomer.value = pro
                Logger.log("loadProCustomer() Customer: ${pro?.number}")
            } catch (e: Exception) {
                Logger.log("loadProCustomer() failed: ${e.message}")
            }
        }
    }

    /**
     * The loading flag is cleared on both the success and the failure path, and the fetched list,
     * which may be null, replaces historySessions as it is.
     */
    fun loadHistorySessions() {
        loadingLiveData().value = true
        launch {
            try {
                val invoices = sessionRepository.fetchHistorySessions(1)
                Logger.log("loadHistorySessions() success: ${invoices?.size}")
                historySessions.value = invoices
                loadingLiveData().value = false
            } catch (e: Exception) {
                Logger.log("loadHistorySessions() failed: ${e.message}")
                loadingLiveData().value = false
                errorLiveData().value = e
            }
        }
    }

    /**
     * The invoice list is handled only when it is an ArrayList; a null or other list type is
     * silently skipped.
     */
    fun loadInvoices() {
        launch {
            try {
                val invoices = invoicesRepository.fetchInvoices(
                    CustomerStore2.getCustomer(context).number
                )
                Logger.log("loadInvoices() Succes ${invoices?.size}")
                (invoices as? ArrayList<Invoice>)?.let { handleInvoices(it) }
            } catch (e: Exception) {
                Logger.log("loadInvoices() failed: ${e.message}")
                errorLiveData().value = e
            }
        }
    }

    /**
     * Sorts the list in place by creation date, so the scan below finds the open invoice created
     * last. Invoices with a null status are never picked.
     */
    private fun handleInvoices(invoices: ArrayList<Invoice>) {
        invoices.sortBy { it.dateCreated }

        // The last open invoice in creation order wins
        var openInvoice: Invoice? = null
        invoices.forEach { invoice ->
            val status = invoice.status
            if (status != null && Invoice.OPEN_INVOICE_STATUSES.contains(status)) {
                openInvoice = invoice
            }
        }

        val periodStartMillis = openInvoice?.periodStart?.time
        // Saving the new period start before notifying means the same period never notifies twice.
        // Example: stored 1000 and period start 2000 give a save and a notification, while a later
        // call with 2000 does neither because 2000 is not greater than 2000.
        if (periodStartMillis != null && periodStartMillis > SharedPrefUtil.LAST_INVOICE_DATE_MILLIS.getLong(context)) {
            SharedPrefUtil.LAST_INVOICE_DATE_MILLIS.saveLong(context, periodStartMillis)
            ParkingNotifications.showNotification(
                context,
                8,
                ParkingNotifications.buildInvoiceNotification(context)
            )
        }
    }

    /**
     * Asks the repository for the pro customer again instead of reading proCustomer. With no pro
     * customer, or one without a number, phoneDetails becomes null, while a failure keeps the old
     * value.
     */
    fun loadMyPhoneDetails() {
        launch {
            try {
                 val customerNumber =
                    customerRepository.loadCustomerByType("pro")?.number
                if (customerNumber == null) {
                    phoneDetails.value = null
                     return@launch
                }

                val returnMyDetails = phoneDetailRepository.loadMyPhoneDetails(customerNumber)
                Logger.log("loadMyPhoneDetails() succes: ${returnMyDetails.msisdn}")
                phoneDetails.value = returnMyDetails
            } catch (e: Exception) {
                Logger.log("loadMyPhoneDetails() failed: ${e.message}")
            }
        }
    }

    /**
     * Cancelling the old timer stops an earlier call from hiding the confetti too soon. Example:
     * calls at 0 s and 6 s keep it visible until 16 s.
     */
    fun showConfetti() {
        confettiJob?.cancel()
        confettiVisible.value = true
        confettiJob = launch {
            delay(10_000)
            confettiVisible.value = false
        }
    }

    /**
     * A missing device id is sent as an empty string. The analytics event is logged after the
     * try/catch, so it fires once per request with success or other_failure.
     */
    fun startParkAndRide(session: Session<SessionDetailParkAndRide>) {
        Logger.log("[CurrentSessionFragment] Pressed start ride for P+R bus ticket with parking session id: ${session.id}")

        launch {
            var analyticsResult = ""
            try {
                val t = busTicketRepository.requestBusTicket(
                    "4007",
                    DeviceInfo.id(context) ?: "",
                    parkingSessionId = session.id.toString()
                )

                parkAndRideSession.value = t
                analyticsResult = "success"
            } catch (e: Exception) {
                Logger.log("startParkAndRide(): Failed: ${e.message}")
                parkAndRideSession.value = null
                errorLiveData().value = e
                analyticsResult = "other_failure"
            }

            // This local value shadows the constructor's context for the analytics call only.
            val context = App.instance.applicationContext
            val bundle = Analytics.createBundle()
            bundle.putString("result", analyticsResult)
            bundle.putString("content_type", "busticket_park_and_ride")
            Analytics.logEvent(context, "bus_ticket_requested", bundle)
        }
    }

    /**
     * The stopped session is published to currentSession and posted on the EventBus only when
     * suspendStopSession returns non-null. The loading flag brackets the whole call.
     */
    fun stopSession(session: Session<*>?) {
        launch {
            loadingLiveData().value = true
            suspendStopSession(session)?.let {
                currentSession.value = it
                EventBus.getDefault().post(SessionStoppedEvent(it))
            }
            loadingLiveData().value = false
        }
    }

    /**
     * Returns null for a null session and on every failure path, so callers treat null as "nothing
     * stopped". An error that errorUtil cannot parse is posted as the raw exception.
     */
    suspend fun suspendStopSession(session: Session<*>?): Session<*>? {
        if (session == null) return null
        return try {
            val stoppedSession =
                sessionRepository.stopSession(session.id, session.type)
            Logger.log("stopSession() success: id:${stoppedSession?.id}")

            Logger.log("[SupportInfo#OnstreetStatus] Session successfully stopped. [SessionID: ${session.id}].")
            // On success, the notification of the cached parking session is cancelled, if one is
            // cached, and a delayed service stop is requested (the stopped session is returned at once).
            val cachedParkingSession = sessionRepository.getCachedParkingSession(session.id)
            cachedParkingSession?.let {
                ParkingNotifications.cancelNotification(
                    context,
                    it.notificationId,
                    "PARKING"
                )
            }
            launch { ParkingForegroundService.stopServiceDelayed(context) }
            stoppedSession
        } catch (e: Exception) {
            Logger.log("stopSession() failed: ${e.message}")

            Logger.log("[SupportInfo#OnstreetStatus] Failed to stop session [SessionID: ${session.id}] : ${e.message}.")
            val errorContainer = errorUtil.parseErrorResponse(e)
            if (errorContainer == null) {
                errorLiveData().value = e
                return null
            }
            // The server says no session is running, so the session is fetched again to find out
            // its real state.
            if (errorContainer.status.code == 400 && errorContainer.status.text == "no_session_running") {
                try {
                    val response =
                        sessionRepository.fetchSessionById(session.id)
                    // Example: a fetched status of stopped reloads the list with refresh true,
                    // which keeps the displayed list but recounts tabs. It also reloads history,
                    // switches to the history tab and cancels the cached notification. Any other
                    // status, including a null response, reloads current sessions and stays on the
                    // current tab.
                    if (response?.status != "stopped") {
                        loadCurrentSessions()
                        currentTabId.value = R.id.current_tab
                    } else {
                        loadCurrentSessions(true)
                        loadHistorySessions()
                        currentTabId.value = R.id.history_tab

                        val cachedSession = sessionRepository.getCachedParkingSession(session.id)

                        cachedSession?.let {
                            ParkingNotifications.cancelNotification(
                                context,
                                it.notificationId,
                                "PARKING"
                            )
                        }
                    }
                } catch (fetchError: Exception) {
                    // If the fetch fails, the current tab is reloaded and selected.
                    Logger.log("stopSession()#fetchSession(id:) failed: ${fetchError.message}")
                    loadCurrentSessions()
                    currentTabId.value = R.id.current_tab
                }
            }

            // Posted for every parsed error, including the no_session_running case after
            // reconciliation.
            errorLiveData().value = errorUtil.toError(errorContainer)
            null
        }
    }

    /**
     * The language id comes from the passed context's locale, and the update is sent only when it
     * differs from the stored phone language. A failure is only logged.
     */
    fun syncPhoneAppLanguageIfNeeded(
        phoneDetails:
        PhoneDetails,
        customerNumber: String,
        context: Context
    ) {
        val newPhoneLanguage =
            ContextUtils.getLanguageId(
                ContextUtils.getLocale(
                    context
                ).language
            )
        if (phoneDetails.language != newPhoneLanguage) {
            launch {
                try {
                    phoneDetailRepository.updatePhoneDetails(
                        customerNumber,
                        phoneDetails,
                        null,
                        newPhoneLanguage
                    )
                } catch (e: Exception) {
                    Logger.log("syncPhoneAppLanguageIfNeeded(): ${e.message}")
                }
            }
        }
    }

    /**
     * The passed customer is changed before the update call, so it keeps the new language id even
     * if the update fails. A failure is only logged.
     */
    fun syncCustomerAppLanguageIfNeeded(customer: Customer, context: Context) {
        val newCustomerLanguage =
            ContextUtils.getLanguageId(
                ContextUtils.getLocale(
                    context
                ).language
            )
        if (customer.languageId != newCustomerLanguage) {
            launch {
                try {
                    customer.languageId = newCustomerLanguage
                    customerRepository.updateCustomer(customer)
                } catch (e: Exception) {
                    Logger.log("syncCustomerAppLanguageIfNeeded(): ${e.message}")
                }
            }
        }
    }

    /**
     * Requests partners of type parking. The view model keeps no reference to the result, logs
     * only its size, and logs a failure without reporting it.
     */
    fun loadPartners() {
        launch {
            try {
                val partners = partnerRepository.loadPartners("parking")
                Logger.log("loadPartners(): Succes: ${partners?.size}")
            } catch (e: Exception) {
                Logger.log("loadPartners(): Failed: ${e.message}")
            }
        }
    }
}
