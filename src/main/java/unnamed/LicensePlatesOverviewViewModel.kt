/*
 * Backs a screen that lists a customer's license plates page by page and also runs a text search
 * over them. Both the pager and the search store each loaded LicensePlateModel in a map keyed by
 * id and type, while the UI receives only the lighter LicensePlate2 items. A later click looks the
 * model up again, using the search map while searchResults.isSearching is true and the pager map
 * otherwise. In DEFAULT mode a clicked plate is saved through the storage interactor before
 * navigating to the detail screen; in PICK mode it is emitted on eventsFlow instead. Loading and
 * search flags live in one MutableStateFlow that is changed only through copy-based updates.
 */
package unnamed

import com.landeto.mf4411.features.licenseplates.LicensePlateSelectionMode
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import androidx.navigation.toRoute
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LicensePlatesOverviewViewModel(
    private val navigationManager: NavigationManager,
    private val getLicensePlatesInteractor: GetLicensePlatesInteractor,
    private val saveLicensePlateToStorageInteractor: SaveLicensePlateToStorageInteractor,
    private val countryCodesRepository: CountryCodesRepository,
    savedStateHandle: SavedStateHandle,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Route arguments are decoded once from the saved state; customerNumber, context and
     * selectionMode are all read from here.
     */
    private val routeArgs = savedStateHandle.toRoute<LicensePlatesOverviewRoute>()

    @OptIn(SavedStateHandleSaveableApi::class)
    var searchQueryInput: String by savedStateHandle.saveable { mutableStateOf("") }

    /**
     * Emits the current query and emits again whenever searchQueryInput is reassigned, including
     * when ClearSearch sets it to "".
     */
    private val searchQueryFlow = snapshotFlow { searchQueryInput }

    /**
     * Filled as pages load and never cleared here, so it grows with every page fetched; a repeated
     * id and type overwrites the earlier entry.
     */
    private val pagerPlatesCache = mutableMapOf<CacheKey, LicensePlateModel>()
    /**
     * Replaced wholesale on each successful search, so it holds only the latest result set.
     */
    private val searchPlatesCache = mutableMapOf<CacheKey, LicensePlateModel>()

    /**
     * Hands the UI a getter and a setter over searchQueryInput, so typed text goes straight into
     * the saved state.
     */
    val searchQueryStateHolder = SearchQueryState(
        searchQueryFlow = { searchQueryInput },
        onQueryChanged = { searchQueryInput = it },
    )

    /**
     * Pages start at key 1 with 5 items, and the same size is passed to PagerLoaderSource; every
     * PagingSource the factory creates makes the same paged interactor call.
     */
    private val licensePlatesPager = Pager(
        PagingConfig(
            pageSize = 5,
        ),
        initialKey = 1,
        pagingSourceFactory = {
            PagerLoaderSource(pageSize = 5) { page, size ->
                val plates = getLicensePlatesInteractor.execute(
                    params = GetLicensePlatesInteractor.GetLicensePlatesParams.Paged(
                        customerNumber = routeArgs.customerNumber,
                        unlockClockFunction = true,
                        showTemporaryPlates = false,
                        page = page,
                        pageSize = size,
                    )
                )
                // The flag is read once per page load and passed into toPlateItem, whereas the
                // search path reads it once per plate.
                val shouldShowExpiryDate = FeatureFlag.TEMPORARY_VEHICLE.isEnabled()
                plates.map { plate ->
                    // create our internal key model and store it in our internal cache for later usage when
                    // handling events of clicking on items.
                    pagerPlatesCache[CacheKey(plate.id, plate.type)] = plate
                    // The cache write happens before mapping, so every item that reaches the list
                    // has a model that a click can find.
                    plate.toPlateItem(shouldShowExpiryDate)
                }
            }
        }
    )

    /**
     * cachedIn keeps the loaded PagingData in viewModelScope, so a new collector receives the
     * pages already loaded.
     */
    val licensePlatesPagerFlow = licensePlatesPager.flow.cachedIn(viewModelScope)

    // search query listener which is only collected while shared; non-empty queries trigger a search
    private val searchResultsFlow = MutableStateFlow(Unit).let { state ->
        searchQueryFlow
            .flowWhileShared(state.subscriptionCount, SharingStarted.WhileSubscribed(1000L))
            .debounce(1000L) // 1 second
            .distinctUntilChanged()
            .onEach { query ->
                uiState.update {
                    // Both flags follow the query: a non-empty query turns loading and search mode
                    // on, and an empty one turns both off, which sends later clicks back to the
                    // pager cache.
                    it.copy(
                        loading = it.loading.copy(isLoading = query.isNotEmpty()),
                        searchResults = it.searchResults.copy(isSearching = query.isNotEmpty())
                    )
                }

                // An empty query only resets the flags; no request is made and the previous
                // searchResults list stays in state.
                if (query.isNotEmpty()) {
                    // The search asks for the first 20 matches only, and nothing here requests
                    // further result pages.
                    getLicensePlatesInteractor.invoke(
                        params = GetLicensePlatesInteractor.GetLicensePlatesParams.Search(
                            customerNumber = routeArgs.customerNumber,
                            unlockClockFunction = true,
                            showTemporaryPlates = false,
                            page = 1,
                            pageSize = 20,
                            searchQuery = query
                        ),
                    ).onSuccess { plates ->
                        Logger.debug("Search plates delivered.")
                        // Loading is switched off at once, before the cache and the result list
                        // are filled in the coroutine below.
                        uiState.update {
                            it.copy(
                                loading = it.loading.copy(isLoading = false)
                            )
                        }

                        // Cache replacement and item mapping run in a separate coroutine on
                        // ioDispatcher, so this onEach step does not wait for them.
                        viewModelScope.launch(ioDispatcher) {
                            // Clearing first means a click on a plate missing from the new results
                            // finds nothing, and handlePlateClick returns without acting.
                            searchPlatesCache.clear()

                            plates.forEach { plate ->
                                searchPlatesCache[CacheKey(plate.id, plate.type)] = plate
                            }

                            uiState.update {
                                it.copy(
                                    searchResults = it.searchResults.copy(
                                        searchResults = plates.map { plate ->
                                            plate.toPlateItem(FeatureFlag.TEMPORARY_VEHICLE.isEnabled())
                                        }.toImmutableList()
                                    )
                                )
                            }
                        }
                    }.onFailure { throwable ->
                        Logger.error("Searching plates failed: $throwable")
                        // On failure the result list is emptied, but isSearching keeps the value
                        // set above, so clicks still consult the search cache.
                        uiState.update {
                            it.copy(
                                loading = it.loading.copy(isLoading = false),
                                searchResults = it.searchResults.copy(
                                    searchResults = persistentListOf()
                                )
                            )
                        }
                    }
                }
            }
            .launchInto(viewModelScope, state)
        // Collection of the query is tied to the subscription count of state through
        // flowWhileShared, while this stateIn starts eagerly in viewModelScope.
        state.asStateFlow().stateIn(viewModelScope, SharingStarted.Eagerly, Unit)
    }

    /**
     * The second LoadingState argument is true only when the route's selectionMode is PICK; search
     * starts inactive with an empty list.
     */
    private val uiState = MutableStateFlow(
        LicensePlatesUiState(
            header = PlatesHeaderState(routeArgs.context),
            loading = LoadingState(false, routeArgs.selectionMode == LicensePlateSelectionMode.PICK),
            searchResults = SearchResultsState(false, persistentListOf())
        )
    )

    // all state is public in a read only flow
    val uiStateFlow = uiState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = uiState.value
    )

    // create all our events the viewmodel is sending to the ui
    private val eventsChannel = MutableSharedFlow<LicensePlateModel>(replay = 1)
    /**
     * With replay = 1 a late subscriber still gets the last picked plate; the StateFlow holds null
     * until the first pick and then keeps the most recent one.
     */
    val eventsFlow = eventsChannel.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = null
    )

    /**
     * Navigation happens synchronously, but the state updates are launched on ioDispatcher and may
     * land after this method returns.
     */
    fun handleEvents(event: LicensePlatesEvents) {
        when (event) {
            is LicensePlatesEvents.AddPlate -> {
                // A null plateId opens the detail screen for a new plate.
                navigationManager.navigate(
                    LicensePlateDetail(
                        context = routeArgs.context,
                        customerNumber = routeArgs.customerNumber,
                        plateId = null,
                    )
                )
            }
            is LicensePlatesEvents.ClearSearch -> {
                // If the last debounced query was non-empty, the search flow sees "" one second
                // later and clears its flags there as well.
                searchQueryInput = ""
                viewModelScope.launch(ioDispatcher) {
                    uiState.update {
                        it.copy(
                            searchResults = it.searchResults.copy(isSearching = false)
                        )
                    }
                }
            }
            is LicensePlatesEvents.Dismiss, LicensePlatesEvents.Reload -> {
                // Dismiss and Reload share this branch, and it only marks loading; the pager is
                // not refreshed from here.
                viewModelScope.launch(ioDispatcher) {
                    uiState.update {
                        it.copy(
                            loading = it.loading.copy(isLoading = true)
                        )
                    }
                }
            }
            is LicensePlatesEvents.LoadingError -> {
                Logger.error("OnLoadingError: ${event.error}")
                viewModelScope.launch(ioDispatcher) {
                    uiState.update {
                        it.copy(
                            loading = it.loading.copy(isLoading = false)
                        )
                    }
                }
            }
            is LicensePlatesEvents.LoadingStateChanged -> {
                Logger.debug("OnLoadingStateChanged: ${event.value}")
                // The flag is copied directly from the event's value.
                viewModelScope.launch(ioDispatcher) {
                    uiState.update {
                        it.copy(
                            loading = it.loading.copy(isLoading = event.value)
                        )
                    }
                }
            }
            is LicensePlatesEvents.PlateClicked -> {
                // PlateClicked follows the route's selection mode.
                handlePlateClick(event.plate, routeArgs.selectionMode)
            }
            is LicensePlatesEvents.PlateSelected -> {
                // PlateSelected forces DEFAULT, so it saves and navigates even on a PICK screen.
                handlePlateClick(event.plate, LicensePlateSelectionMode.DEFAULT)
            }
            is LicensePlatesEvents.RefreshSearch -> {
                Logger.debug("RefreshSearch")
                // Shows loading for 200 ms and then clears it; this branch starts no search
                // request.
                viewModelScope.launch(ioDispatcher) {
                    uiState.update {
                        it.copy(
                            loading = it.loading.copy(isLoading = true)
                        )
                    }

                    delay(200L)

                    uiState.update {
                        it.copy(
                            loading = it.loading.copy(isLoading = false)
                        )
                    }
                }
            }
        }
    }

    /**
     * toPlateItem stores the model id in LicensePlate2.key, so a model with id "A1" and type T
     * becomes an item with key "A1", and that item rebuilds CacheKey("A1", T), which matches the
     * stored entry.
     */
    private fun handlePlateClick(plateItem: LicensePlate2, mode: LicensePlateSelectionMode) {
        Logger.debug("handlePlateClick: $mode")
        val cacheKey = CacheKey(id = plateItem.key, type = plateItem.type)

        // A key found in neither cache makes the method return with no log and no state change.
        val plate = when {
            uiState.value.searchResults.isSearching -> searchPlatesCache[cacheKey]
            else -> pagerPlatesCache[cacheKey]
        } ?: return

        Logger.debug("handlePlateClick - Found: $plate")
        viewModelScope.launch(ioDispatcher) {
            when (mode) {
                LicensePlateSelectionMode.DEFAULT -> {
                    // Failure is only logged, and the user stays on the current screen.
                    saveLicensePlateToStorageInteractor(plate)
                        .onSuccess {
                            // all good, we can move along and navigate to the detail screen
                            Logger.debug("Plate persisted. Navigating to detail.")
                            navigationManager.navigate(
                                LicensePlateDetail(
                                    context = routeArgs.context,
                                    customerNumber = routeArgs.customerNumber,
                                    plateId = plate.id
                                )
                            )
                        }
                        .onFailure {
                            Logger.debug("Plate persisting failed. We can't do anything right now.")
                        }
                }
                LicensePlateSelectionMode.PICK -> {
                    // Picking does not save the plate; the model goes to whoever collects
                    // eventsFlow.
                    eventsChannel.emit(plate)
                }
            }
        }
    }

    /**
     * In the item, id holds the plate number while key holds the model id; flag is the uppercased
     * country code, or "" when there is none; tollingPhaseOne is null while TOLLING_PHASE_ONE is
     * off, and otherwise it is tolling, defaulting to false.
     */
    private fun LicensePlateModel.toPlateItem(shouldShowExpiryDate: Boolean) = LicensePlate2(
        key = id,
        id = licensePlateNumber,
        flag = country.code?.uppercase() ?: "",
        type = type,
        country = this.country.name,
        aerCheck = expiry,
        tollingPhaseOne = if (FeatureFlag.TOLLING_PHASE_ONE.isEnabled()) tolling ?: false else null,
        flagIcon = countryCodesRepository.get(country),
        temporaryExpiryDate = expiryDate?.let {
            // The expiry date is formatted only when expiryDate is present and the caller's flag
            // is true; otherwise the field is null.
            if (shouldShowExpiryDate) formatAer(it)
            else null
        }
    )

    /**
     * Type is part of the key, so two plates that share an id but differ in type are cached
     * separately.
     */
    data class CacheKey(val id: String, val type: PlateType)

    companion object
}
