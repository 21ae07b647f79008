/*
 * Keeps one mutable ticket request in LiveData, seeded at construction from a request saved as
 * JSON in preferences or, failing that, from an optional session in the SavedStateHandle plus
 * defaults. Each select, set and switch method changes that same object in place and reassigns it
 * so observers fire, then usually recomputes the canConfirm or hasProduct flag. At construction
 * routeBySession chooses the starting flow: load a default traveller, open traveller editing, or
 * check the request for repurchase and jump to a tab by product. onCleared saves the request back
 * to preferences unless a ticket was bought or cancelled, in which case it removes it.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import com.landeto.mf4411.domain.nmbs.NmbsProduct
import com.landeto.mf4411.domain.nmbs.NmbsStation
import com.landeto.mf4411.domain.nmbs.NmbsTicketRequest
import com.landeto.mf4411.domain.nmbs.NmbsTraveller
import kotlinx.coroutines.launch
import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.SessionDetailNmbs
import java.util.Date

class NmbsTicketingViewModel(
    private val nmbsRepository: NmbsRepository,
    private val checkNmbsRepurchaseRequestUseCase: CheckNmbsRepurchaseUseCase,
    private val preferencesProvider: PreferencesProvider,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    private val jsonConverter = Gson()

    /**
     * Null when the key is missing or holds null; the request is then built without session data.
     */
    private val session: Session<SessionDetailNmbs>? = if (savedStateHandle.contains("session")) {
        savedStateHandle.get<Session<SessionDetailNmbs>>("session")
    } else {
        null
    }

    init {
        Log2.e("Session acquired from Handle: $session")
    }

    /**
     * Null preferences text gives null here, which sends construction to the session-based request
     * below.
     */
    private val restoredRequest: NmbsTicketRequest? = preferencesProvider
        .temporaryNmbsTicketJson
        ?.let { jsonConverter.fromJson(it, NmbsTicketRequest::class.java) }

    init {
        Log2.e("ticket acquired from storage: $restoredRequest")
    }

    /**
     * Without a restored request, the request takes the session's first traveller, its product and
     * stations, the current time as departure date, and the string defaults singletrip,
     * secondclass and adult where the session gives none; with no session both stations are null.
     */
    private val ticketRequestData = MutableLiveData<NmbsTicketRequest?>(
        if (restoredRequest == null) {
            val sessionDetailNmbs = session?.details
            val traveller = sessionDetailNmbs?.travellers?.firstOrNull()
            val product = sessionDetailNmbs?.product
            val departDate = Date()
            val departStation =
                session?.let { NmbsStation(it.details.departureStationId, it.details.departureStation) }
            val destinationStation =
                session?.let { NmbsStation(it.details.destinationStationId, it.details.destinationStation) }
            val journeyType = sessionDetailNmbs?.journeyType ?: "singletrip"
            val travelClass = sessionDetailNmbs?.travellerClass ?: "secondclass"
            val travellerType = sessionDetailNmbs?.travellerType ?: "adult"
            val request = NmbsTicketRequest(
                traveller,
                product,
                departDate,
                departStation,
                destinationStation,
                journeyType,
                travelClass,
                travellerType
            )
            request
        } else {
            restoredRequest
        }
    )

    val ticketRequestLive: LiveData<NmbsTicketRequest?> get() = ticketRequestData

    /**
     * Set once from the initial traveller; afterwards only selectTraveller changes it.
     */
    var isTravellerValid = TravellerValidator.isValid(ticketRequestData.value?.traveller)
        private set

    /**
     * Stays false until updateCanConfirm first runs.
     */
    private val canConfirmData = MutableLiveData<Boolean>(false)

    val canConfirmLive: LiveData<Boolean> get() = canConfirmData

    private val hasProductData = MutableLiveData<Boolean>(false)

    val hasProductLive: LiveData<Boolean> get() = hasProductData

    private val selectedTab = MutableLiveData<NmbsTab>(NmbsTab.JOURNEY)

    val selectedTabLive: LiveData<NmbsTab> get() = selectedTab

    private val isEditingTravellerData = MutableLiveData<Boolean>(false)

    val editingTravellerLive: LiveData<Boolean> get() = isEditingTravellerData

    ////////////////////////////// INIT //////////////////////////////

    init {
        routeBySession(session)
    }

    ////////////////////////////// FUNCTIONS //////////////////////////////

    @Suppress("MemberVisibilityCanBePrivate")
    fun selectDepartureDate(departureDate: Date) {
        // apply changes the existing request and returns it; assigning it back is what notifies
        // observers, and a null request stays null with nothing changed.
        ticketRequestData.value = ticketRequestData.value?.apply {
            this.departureDate = departureDate
        }
        updateCanConfirm()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun selectDepartureStation(nmbsStation: NmbsStation) {
        ticketRequestData.value = ticketRequestData.value?.apply {
            this.departureStation = nmbsStation
        }
        updateCanConfirm()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun selectDestinationStation(nmbsStation: NmbsStation) {
        ticketRequestData.value = ticketRequestData.value?.apply {
            this.destinationStation = nmbsStation
        }
        updateCanConfirm()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun selectProduct(product: NmbsProduct?) {
        ticketRequestData.value = ticketRequestData.value?.apply {
            this.product = product
        }
        // The product is not part of the confirm check, so only hasProduct is refreshed.
        updateHasProduct()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun selectBilling(selectedBilling: BillingOption) {
        ticketRequestData.value = ticketRequestData.value?.apply {
            // Neither flag depends on billing, so none is recomputed.
            this.billing = selectedBilling
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun selectTraveller(traveller: NmbsTraveller?) {
        // Validity comes from the argument itself, so it holds even when the request is null and
        // the assignment below does nothing.
        isTravellerValid = TravellerValidator.isValid(traveller)
        ticketRequestData.value = ticketRequestData.value?.apply {
            this.traveller = traveller
        }
        updateCanConfirm()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun setFirstClass() {
        ticketRequestData.value = ticketRequestData.value?.apply {
            this.travelClass = "firstclass"
        }
        updateCanConfirm()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun setSecondClass() {
        ticketRequestData.value = ticketRequestData.value?.apply {
            this.travelClass = "secondclass"
        }
        updateCanConfirm()
    }

    fun loadDefaultTraveller() {
        // The loading flag is cleared on both success and failure; a null traveller leaves the
        // request unchanged.
        launch {
            loading.value = true
            try {
                val traveller = nmbsRepository.getTraveller()

                loading.value = false

                if (traveller != null) {
                    // selectTraveller also refreshes isTravellerValid and canConfirm.
                    selectTraveller(traveller)
                    Logger.logFormat("loadDefaultTraveller() success traveller: %s", traveller)
                } else {
                    Logger.log("loadDefaultTraveller() success traveller: null")
                }
            } catch (e: Exception) {
                loading.value = false
                error.value = e
                Logger.log("loadDefaultTraveller() failed: ${e.message}")
            }
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun swapStations() {
        ticketRequestData.value?.apply {
            // Swapping needs only one station to be set: departure A with no destination becomes
            // no departure and destination A.
            if (departureStation != null || destinationStation != null) {
                val tempStation = destinationStation
                destinationStation = departureStation
                departureStation = tempStation
            }
        }?.also { request ->
            ticketRequestData.value = request
        }
        updateCanConfirm()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun switchToRoundTrip() {
        ticketRequestData.value = ticketRequestData.value?.apply {
            this.journeyType = "roundtrip"
        }
        updateCanConfirm()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun switchToSingleTrip() {
        ticketRequestData.value = ticketRequestData.value?.apply {
            this.journeyType = "singletrip"
        }
        updateCanConfirm()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun stopEditingTraveller() {
        isEditingTravellerData.value = false
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun showOverview() {
        selectedTab.value = NmbsTab.OVERVIEW
    }

    fun showTickets() {
        selectedTab.value = NmbsTab.TICKETS
    }

    fun showTicketBought() {
        selectedTab.value = NmbsTab.TICKET_BOUGHT
    }

    fun showTicketCancelled() {
        selectedTab.value = NmbsTab.TICKET_CANCELLED
    }

    fun updateCanConfirm() {
        val request = ticketRequestData.value

        // With no request the flag is true; otherwise all four checks must pass, so a departure
        // date of yesterday gives false even with traveller and both stations set.
        val canConfirm = if (request == null) {
            true
        } else {
            TravellerValidator.isValid(request.traveller)
                    && request.departureStation != null
                    && request.destinationStation != null
                    && !DateUtils.isBeforeToday(request.departureDate)
        }

        canConfirmData.value = canConfirm
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun setEditingTraveller(isEditingTraveller: Boolean) {
        // Any change of the editing flag also returns the view to the JOURNEY tab.
        isEditingTravellerData.value = isEditingTraveller
        selectedTab.value = NmbsTab.JOURNEY
    }

    private fun routeBySession(session: Session<SessionDetailNmbs>?) {
        val request = ticketRequestData.value

        // Without a session a restored request still has its traveller replaced if the default
        // traveller loads.
        if (session == null) {
            setEditingTraveller(false)
            loadDefaultTraveller()
        } else {
            // flow 2: NMBS je kreiran sa session.
            if (restoredRequest == null) {
                // nemamo sacuvani zahtjev.
                if (!TravellerValidator.isValid(request?.traveller)) {
                    // zahtjev traveller nije validan
                    if (request?.traveller == null) {
                        // The default is loaded only when no traveller exists; a present but
                        // invalid traveller is left for the user to edit, and the editing flag is
                        // set before the asynchronous load finishes.
                        loadDefaultTraveller()
                    }
                    setEditingTraveller(true)
                } else {
                    // zahtjev traveller je validan
                    if (request != null)
                        // Only a request with a valid traveller goes to the repurchase check,
                        // which picks the tab when it succeeds.
                        validateRepurchase(request)
                }
            } else {
                // restored acquired from prefs.
                setEditingTraveller(false)
                // A restored request skips the repurchase check, and the confirm flag is computed
                // from it directly.
                updateCanConfirm()
            }
        }
    }

    fun validateRepurchase(request: NmbsTicketRequest) {
        // Set before launching so the loading state is already true when this call returns.
        loading.value = true

        launch {
            try {
                val nmbsTicket = checkNmbsRepurchaseRequestUseCase.execute(request)
                Logger.log("validateNmbsRequestFromSession() success nmbsTicket: $nmbsTicket")

                loading.value = false
                // The checked result replaces the whole request object rather than updating the
                // old one.
                ticketRequestData.value = nmbsTicket
                routeByProduct(nmbsTicket)
            } catch (e: Exception) {
                Logger.log("validateNmbsRequestFromSession() failed: ${e.message}")
                loading.value = false
                error.value = e
            }
        }
    }

    fun routeByProduct(request: NmbsTicketRequest) {
        // A request without a product opens TICKETS; one with a product opens OVERVIEW.
        if (request.product == null) {
            // product nije validan
            showTickets()
        } else {
            showOverview()
        }
    }

    fun updateHasProduct() {
        // Also false when there is no request.
        hasProductData.value = ticketRequestData.value?.product != null
    }

    override fun onCleared() {
        super.onCleared()

        Log2.e("onCleared - Current tab: ${selectedTab.value}")

        // Only the bought and cancelled tabs clear storage; any other tab, including a null one,
        // saves the request.
        val storeJson = selectedTab.value !in listOf(NmbsTab.TICKET_BOUGHT, NmbsTab.TICKET_CANCELLED)
        if (storeJson) {
            // Gson writes a null request as the text null, which reads back as null, so the next
            // construction falls back to the session path.
            val json = jsonConverter.toJson(ticketRequestLive.value)
            Log2.e("onCleared - Saving: $json")
            preferencesProvider.temporaryNmbsTicketJson = json
        } else {
            Log2.e("onCleared - Clearing")
            preferencesProvider.temporaryNmbsTicketJson = null
        }

        Log2.e("onCleared - Cleared Activity VM :'(")
    }
}
