/*
 * Supplies a paged list of stopped sessions and a loading-state flow to a history screen. Each
 * page load refreshes cached customers, fetches one page of stopped sessions and turns each one
 * into a display record through buildItem, adding the matching customer's payment state. A set of
 * seen days is shared between page loads and handleEvents, so that only the first session met for
 * each day carries a heading date. handleEvents only changes the isLoading flag and, on reset,
 * empties that set.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HistoryOverviewScreenViewModel(
    private val languageProvider: LanguageProvider,
    private val dateProvider: DateProvider,
    private val currencyProvider: CurrencyProvider,
    private val getSessionsInteractor: GetSessionsInteractor,
    private val getCustomersFromCacheInteractor: GetCustomersFromCacheInteractor,
    private val cacheManager: CacheManager,
    private val ioDispatcher: IoDispatcher,
) : ViewModel() {

    /**
     * Days that already have a heading. The set is kept across pages, so a day split over two
     * pages is headed once, and only ClearHistory and Reset empty it.
     */
    private val groupedDates = mutableSetOf<LocalDate>()

    /**
     * The same 20 serves as the Paging page size and as the capacity given to each new
     * HistoryPagingSource, and the first load uses key 1.
     */
    private val historySessionsPager =
        Pager(
            config = PagingConfig(DEFAULT_CAPACITY),
            initialKey = 1,
            pagingSourceFactory = {
                HistoryPagingSource(DEFAULT_CAPACITY) { page, pageSize ->
                    if (cacheManager.isCached(CacheManager.Key.CUSTOMERS)) {
                        // If the customer entry is cached, it is invalidated on every page load
                        // before customers are read just below.
                        cacheManager.invalidate(CacheManager.Key.CUSTOMERS, false)
                    }
                    val customers = getCustomersFromCacheInteractor.getCustomers(Unit)
                    // Only sessions with status STOPPED are requested, using the page number and
                    // size handed in by the paging source.
                    val sessions =
                        getSessionsInteractor.getSessions(
                            GetSessionsInteractor.SessionsParams(
                                SessionStatus.STOPPED,
                                page = page,
                                pageSize = pageSize
                            )
                        )
                    val sessionUiList =
                        sessions.mapNotNull { session ->
                            val date = session.dateTime.toLocalDate()

                            // Only the first session of a day carries the date used for grouping
                            val present = groupedDates.contains(date)
                            if (!present) {
                                groupedDates.add(date)
                            }

                            // A session whose customerId matches no customer yields null here,
                            // which leaves its item without a payment state.
                            val customer = customers.firstOrNull { it.id == session.customerId }
                            // Example: two sessions on the same day, the second possibly arriving
                            // on a later page, get the first one's start time and null.
                            val groupingDate = if (present) null else session.dateTime

                            buildItem(session, customer, groupingDate)
                        }

                    sessionUiList
                }
            }
        )

    /**
     * cachedIn keeps loaded pages in viewModelScope, so new collectors, such as after a
     * configuration change, reuse them instead of reloading.
     */
    private val pagingFlow: Flow<PagingData<SessionRecord>> =
        historySessionsPager.flow.cachedIn(viewModelScope)

    private val uiState: MutableStateFlow<HistoryUiState> =
        MutableStateFlow(HistoryUiState(state = HistoryState(isLoading = false)))

    /**
     * Sharing stays active 5 seconds after the last collector leaves, and it starts from the
     * current value, whose isLoading is false.
     */
    private val uiStateFlow =
        uiState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), uiState.value)

    fun getPagingFlow(): Flow<PagingData<SessionRecord>> = pagingFlow

    fun getUiStateFlow(): StateFlow<HistoryUiState> = uiStateFlow

    /**
     * Each branch changes only isLoading, in a coroutine on the IO dispatcher, and update retries
     * its compare-and-set, so concurrent events don't drop each other's changes.
     */
    fun handleEvents(events: HistoryEvent) {
        when (events) {
            is HistoryEvent.Error -> {
                Log2.d(events.error, "OnLoadingError")
                viewModelScope.launch(ioDispatcher) {
                    uiState.update { history ->
                        history.copy(
                            state = history.state.copy(isLoading = false),
                        )
                    }
                }
            }

            is HistoryEvent.LoadingStateChanged -> {
                Log2.e("OnLoadingStateChanged: ${events.state}")
                viewModelScope.launch(ioDispatcher) {
                    uiState.update { history ->
                        history.copy(
                            state = history.state.copy(isLoading = events.state),
                        )
                    }
                }
            }

            HistoryEvent.ClearHistory,
            HistoryEvent.Reset -> {
                viewModelScope.launch(ioDispatcher) {
                    // Forgetting the seen days lets the next load hand out headings from scratch,
                    // and isLoading stays true until a later event changes it.
                    groupedDates.clear()
                    uiState.update { history ->
                        history.copy(
                            state = history.state.copy(isLoading = true),
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns the time elapsed from start to stop, or null when the session has no stop time or
     * the provider gives no range.
     */
    private fun formatSessionTime(session: SessionModel): String? {
        val stopTime = session.stopTime ?: return null
        val range = dateProvider.between(session.dateTime, stopTime) ?: return null
        return dateProvider.formatDuration(range)
    }

    private fun formatPair(traveller: Traveller): String {
        // Trimming drops the extra space when one name part is blank, so a blank last name gives
        // just the first name.
        return "${traveller.firstName} ${traveller.lastName}".trim()
    }

    private fun buildItem(
        session: SessionModel,
        customer: CustomerModel?,
        groupingDate: LocalDateTime?
    ): SessionRecord {
        // The cost is formatted with the euro sign for every session type.
        val total = currencyProvider.format(session.totalCost, "\u20AC")
        // Only the first session of a day gets a heading, made of the weekday, a two-digit day and
        // the full month name, and every other session gets null.
        val formattedDate =
            groupingDate?.let { DateTimeUtils.format(it, "EEEE dd MMMM") }
        val paymentMethodState = customer?.toPaymentMethodState()
        val details = session.details
        // The when is an expression with no else branch, so each details type must be handled here
        // for the code to compile.
        return when (details) {
            is SessionDetailsModel.NmbsSessionModel -> {
                // Nmbs rows use the stop clock time as time and the start date as date, and they
                // list travellers as first-and-last-name pairs joined by a comma and a space.
                SessionRecord.NmbsSession(
                    id = session.id,
                    type = session.sessionType,
                    formattedDate = formattedDate,
                    total = total,
                    paymentState = paymentMethodState,
                    time = session.stopTime?.let { dateProvider.format(it, "HH:mm") },
                    date = dateProvider.format(session.dateTime, "dd/MM/yyyy"),
                    departure = details.departure.name,
                    destination = details.destination,
                    operator = details.productDescription,
                    retour = details.journeyType,
                    reisClass = details.travelClass,
                    reisders =
                        details.travellers.joinToString(
                            separator = ", ",
                            transform = { formatPair(it) }
                        )
                )
            }

            is SessionDetailsModel.ParkingSessionModel -> {
                // Parking duration goes through toDurationValue before the language-aware
                // formatter, a missing zone or partner shows as '-', and time is the elapsed
                // duration.
                SessionRecord.ParkingSession(
                    id = session.id,
                    type = session.sessionType,
                    formattedDate = formattedDate,
                    total = total,
                    paymentState = paymentMethodState,
                    parkingDuration =
                        languageProvider.formatDuration(toDurationValue(details.parkingDuration)),
                    parkingZone = details.zoneCode ?: "-",
                    partnerName = details.partnerName ?: "-",
                    time = formatSessionTime(session),
                )
            }

            is SessionDetailsModel.AnprOffstreetSessionModel -> {
                // Entry time is the start clock time, while time is the elapsed duration, which is
                // null if the session has no stop time.
                SessionRecord.OffstreetSession(
                    id = session.id,
                    type = session.sessionType,
                    formattedDate = formattedDate,
                    total = total,
                    paymentState = paymentMethodState,
                    garageName = details.garageName,
                    parkingDuration = details.parkingDuration,
                    entryTime = dateProvider.format(session.dateTime, "HH:mm"),
                    time = formatSessionTime(session),
                )
            }

            is SessionDetailsModel.TollRoadSessionModel -> {
                // Toll rows split the same way: entryTime is the start clock time and actualTime
                // is the elapsed duration.
                SessionRecord.TollRoadSession(
                    id = session.id,
                    type = session.sessionType,
                    formattedDate = formattedDate,
                    total = total,
                    paymentState = paymentMethodState,
                    entryTime = dateProvider.format(session.dateTime, "HH:mm"),
                    actualTime = formatSessionTime(session),
                    entryLocation = details.tollGateName,
                    operator = details.partnerName,
                    licensePlate = details.licensePlate,
                )
            }

            is SessionDetailsModel.TicketingSessionModel -> {
                // ticketDuration counts minutes, so 90 becomes a 90-minute Duration, which is then
                // turned into a period and formatted by dateProvider, and quantity is always 1.
                val durationPeriod =
                    Duration.of(
                        details.ticketDuration,
                        ChronoUnit.MINUTES,
                    )
                        .run { dateProvider.formatDuration(dateProvider.toPeriod(this)) }
                SessionRecord.TicketingSession(
                    id = session.id,
                    type = session.sessionType,
                    formattedDate = formattedDate,
                    total = total,
                    paymentState = paymentMethodState,
                    ticketType = details.ticketTypeCode,
                    time = dateProvider.format(session.dateTime, "HH:mm"),
                    duration = durationPeriod,
                    quantity = "1",
                )
            }

            SessionDetailsModel.Unsupported -> {
                // Unsupported rows carry neither a heading date nor a payment state, even when a
                // customer matched.
                SessionRecord.UnsupportedSession(
                    id = session.id,
                    type = session.sessionType,
                    total = total,
                    paymentState = null,
                )
            }
        }
    }

    companion object {
        /**
         * Shared page size for PagingConfig and HistoryPagingSource.
         */
        private const val DEFAULT_CAPACITY = 20
    }
}
