/*
 * Renders the license plate overview: a search field on top, an add-vehicle button at the bottom,
 * and a pull-to-refresh body that crossfades between view-model search results and a paged list.
 * LicensePlatesOverviewScreen collects UI state, the selected plate and the paging items from the
 * view model. It turns paging load states into loading and error events, and forwards every click
 * as a LicensePlatesEvents value to handleEvents. Both list sources go through LicensePlatesList,
 * which takes lambdas for count, item and key, so paged and in-memory lists share one row layout.
 * Empty lists show EmptyStateContent instead.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import com.landeto.mf4411.features.licenseplates.LicensePlatesScreenContext
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay
import marlon.mobilefor_4411.R

/**
 * Shows the paged list, or, when showEmptyState is true, an empty state whose only control is the
 * add-vehicle button wired to onAddVehicleClicked.
 */
@Composable
private fun LicensePlatesContent(
    context: LicensePlatesScreenContext,
    showEmptyState: Boolean,
    licensePlates: LazyPagingItems<LicensePlate2>,
    onAddVehicleClicked: () -> Unit,
    onLicensePlateClicked: (LicensePlate2) -> Unit,
    onLicensePlateActionClicked: ((LicensePlate2) -> Unit)?,
    onRetryClicked: () -> Unit
) {
    if (showEmptyState) {
            EmptyStateContent(
            icon = R.drawable.ic_vehicle_empty_state,
            title = null,
            description = null,
            action = {
                AppButton(
                    modifier = Modifier,
                    onClick = onAddVehicleClicked,
                    text = stringResource(id = R.string.add_vehicle)
                )
            }
            )
    } else {
            // Adapts LazyPagingItems to the lambda form: reading licensePlates[index] inside item
            // tells paging which index is on screen, so it can load further pages. itemKey keys
            // rows by plate id, and hasError reads the current loadState each time the list
            // content is built.
            LicensePlatesList(
            itemCount = { licensePlates.itemCount },
            item = { index -> licensePlates[index] },
            key = licensePlates.itemKey { it.id },
            hasError = { licensePlates.loadState.hasError },
            onLicensePlateClicked = onLicensePlateClicked,
            onLicensePlateActionClicked = onLicensePlateActionClicked,
            onRetryClicked = onRetryClicked,
        )
    }
}

/**
 * Fills the space on the surface colour with 16dp side padding, makes room for the on-screen
 * keyboard and scrolls vertically, so the content stays reachable when the keyboard takes space;
 * the nullable arguments go to EmptyStateView as given.
 */
@Composable
fun EmptyStateContent(
    @DrawableRes icon: Int? = null,
    title: String? = null,
    description: String? = null,
    action: (@Composable () -> Unit)? = null,
) {
    EmptyStateView(
        Modifier
            .fillMaxSize()
            .background(AppTheme.colors.surface)
            .padding(horizontal = 16.dp)
            .imePadding()
            .verticalScroll(rememberScrollState()),
        icon,
        title,
        description,
        action
    )
}

/**
 * Draws plates from any source described by the lambdas; itemCount and hasError are called each
 * time the LazyColumn content is built, so a change in the source shows on the next recomposition.
 */
@Composable
private fun LicensePlatesList(
    itemCount: () -> Int,
    item: (Int) -> LicensePlate2?,
    key: ((Int) -> Any)?,
    hasError: () -> Boolean,
    onLicensePlateClicked: (LicensePlate2) -> Unit,
    onLicensePlateActionClicked: ((LicensePlate2) -> Unit)?,
    onRetryClicked: () -> Unit,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            // fades the list out at its top edge
            .fadingEdge(Brush.verticalGradient(0f to Color.Transparent, 0.01f to Color.Black))
            .background(AppTheme.colors.surface),
        contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        items(
            count = itemCount(),
            key = key
        ) { index ->
            val licensePlate = item(index)
            // For the paged source, null stands for an item whose page is not loaded yet; the slot
            // is counted but draws nothing until the page arrives.
            if (licensePlate != null) {
                LicensePlateItem(
                    modifier = Modifier.fillMaxWidth(),
                    plate = licensePlate,
                    onClick = { plate -> onLicensePlateClicked(plate) },
                    onActionClick = onLicensePlateActionClicked,
                )
            }
        }
        // The retry button is a separate last item, so after a failed append the plates already
        // loaded stay visible with the button below them.
        if (hasError()) {
            item {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    AppButton(
                        stringResource(id = R.string.generic_error_dataload_retry_action),
                        onRetryClicked
                    )
                }
            }
        }
    }
}

/**
 * Wires the view model to the screen: a plate selection triggers onNavigate, paging load states
 * become events, and the isSearching flag in uiState picks the search list or the paged list.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LicensePlatesOverviewScreen(
    viewModel: LicensePlatesOverviewViewModel,
    onNavigate: ((PhoneLicensePlate) -> Unit)? = null,
    showEmptyState: Boolean = false
) {
    val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    // eventsFlow carries the selected plate; the effect further down turns each new non-null value
    // into navigation.
    val selectedLicensePlate by viewModel.eventsFlow.collectAsStateWithLifecycle()
    val licensePlates = viewModel.licensePlatesPagerFlow.collectAsLazyPagingItems()
    val loadState = licensePlates.loadState

    // The effect restarts on every change of showEmptyState; only true does work, waiting 500 ms
    // and then refreshing the paging source and sending Reload, while false does nothing.
    LaunchedEffect(key1= showEmptyState) {
        Logger.e("Should refresh: $showEmptyState")
        if (showEmptyState) {
            delay(500L)
            licensePlates.refresh()
            viewModel.handleEvents(LicensePlatesEvents.Reload)
        }
    }

    // Runs again on each new loadState; isLoading is true if any of prepend, refresh or append is
    // loading, e.g. a running append with an idle refresh still gives true.
    LaunchedEffect(key1 = loadState) {
        val isLoading = loadState.prepend is LoadState.Loading ||
            loadState.refresh is LoadState.Loading ||
            loadState.append is LoadState.Loading
        viewModel.handleEvents(
            LicensePlatesEvents.LoadingStateChanged(value = isLoading)
        )
        // report the first load error found
        val apiError = (loadState.append as? LoadState.Error)?.error
            ?: (loadState.refresh as? LoadState.Error)?.error
            ?: (loadState.prepend as? LoadState.Error)?.error
        // LoadingError is sent only when some phase has failed; no event is sent here when the
        // error goes away.
        if (apiError != null){
            viewModel.handleEvents(
                LicensePlatesEvents.LoadingError(error = apiError)
            )
        }
    }

    // Navigates each time the selection changes to a non-null plate, passing its plate field; with
    // onNavigate null nothing happens.
    LaunchedEffect(key1 = selectedLicensePlate) {
        Logger.e("Plate selected")
        selectedLicensePlate?.let { plate ->
            onNavigate?.invoke(plate.plate)
        }
    }

    // True only when paging is idle, has no error and holds zero items; during the first refresh
    // isIdle is false, so the list is drawn rather than the empty state.
    val isEmpty by remember(loadState.isIdle, licensePlates.itemCount) {
        mutableStateOf(loadState.isIdle && !loadState.hasError && licensePlates.itemCount == 0)
    }

    // Both bars are hidden while isEmpty is true, since the empty state carries its own
    // add-vehicle button.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            if (!isEmpty) {
                SearchField(
                    searchText = viewModel.searchQueryStateHolder.query,
                    onSearchTextChanged = viewModel.searchQueryStateHolder::updateSearchQuery
                )
            }
        },
        bottomBar = {
            if (!isEmpty) {
                AddVehicleButton(
                    context = uiState.header.context,
                    onButtonClick = { viewModel.handleEvents(LicensePlatesEvents.AddPlate) }
                )
            }
        }
    ) { paddingValues ->
        val pullToRefreshState = rememberPullToRefreshState()
        val context = uiState.header.context
        // The colour is computed once per context value and reused until the context changes.
        val indicatorColor by remember(context) {
            mutableStateOf(uiState.header.context.toColor())
        }
        // When uiState.searchResults.isSearching is true, the view-model list is on screen rather
        // than the paged items. Only the view model is told then. Otherwise the paging source is
        // refreshed as well.
        PullToRefreshBox(
            isRefreshing = uiState.loading.isLoading,
            onRefresh = {
                if (uiState.searchResults.isSearching) {
                    // Search results are held by the view model, so only it is asked to refresh.
                    viewModel.handleEvents(LicensePlatesEvents.RefreshSearch)
                } else {
                    // The paged list needs both the view-model Reload and a refresh of the paging
                    // data.
                    viewModel.handleEvents(LicensePlatesEvents.Reload)
                    licensePlates.refresh()
                }
            },
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.surface)
                .padding(paddingValues),
            state = pullToRefreshState,
            indicator = {
                PullToRefreshDefaults.Indicator(
                    state = pullToRefreshState,
                    isRefreshing = uiState.loading.isLoading,
                    modifier = Modifier.align(Alignment.TopCenter),
                    color = indicatorColor
                )
            }
        ) {
            // The lambda parameter named isLoading receives isSearching: true shows the view-model
            // search list, false shows the paged content.
            Crossfade(
                targetState = uiState.searchResults.isSearching,
                label = "crossfade_licenseplates_overview"
            ) { isLoading ->
                if (isLoading) {
                    // Search results come as a plain list from uiState; the action callback is
                    // passed only when showActions is set, otherwise null.
                    LicensePlatesListDelegate(
                        licensePlates = uiState.searchResults.searchResults,
                        onLicensePlateClicked = { plate ->
                            viewModel.handleEvents(LicensePlatesEvents.PlateClicked(plate))
                        },
                        onLicensePlateActionClicked = if (uiState.loading.showActions) {
                            { licensePlate ->
                                viewModel.handleEvents(LicensePlatesEvents.PlateSelected(licensePlate))
                            }
                        } else null
                    )
                } else {
                    // Retry sends Reload and calls licensePlates.retry, which repeats the failed
                    // paging loads.
                    LicensePlatesContent(
                        context = uiState.header.context,
                        showEmptyState = isEmpty,
                        licensePlates = licensePlates,
                        onAddVehicleClicked = { viewModel.handleEvents(LicensePlatesEvents.AddPlate) },
                        onLicensePlateClicked = { plate ->
                            viewModel.handleEvents(LicensePlatesEvents.PlateClicked(plate))
                        },
                        onLicensePlateActionClicked = if (uiState.loading.showActions) {
                            { plate ->
                                viewModel.handleEvents(LicensePlatesEvents.PlateSelected(plate))
                            }
                        } else null,
                        onRetryClicked = {
                            viewModel.handleEvents(LicensePlatesEvents.Reload)
                            licensePlates.retry()
                        },
                    )
                }
            }
        }
    }
}

/**
 * Places SearchFieldBody on the surface colour; the text comes from the caller and each edit is
 * passed straight to onSearchTextChanged.
 */
@Composable
private fun SearchField(
    searchText: String,
    onSearchTextChanged: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        SearchFieldBody(
            text = searchText,
            placeholder = stringResource(id = R.string.pro_account_plates_overview_search_placeholder),
            onTextChanged = onSearchTextChanged
        )
    }
}

/**
 * Shows an in-memory list; when empty, the empty state has a title and description but no icon or
 * action.
 */
@Composable
private fun LicensePlatesListDelegate(
    licensePlates: ImmutableList<LicensePlate2>,
    onLicensePlateClicked: (LicensePlate2) -> Unit,
    onLicensePlateActionClicked: ((LicensePlate2) -> Unit)?,
) {
    if (licensePlates.isEmpty()) {
        EmptyStateContent(
            title = stringResource(id = R.string.vehicles_list_empty_state_new_title),
            description = stringResource(id = R.string.vehicles_list_empty_state_new_description),
        )
    } else {
        // hasError is always false, so no retry row appears, and each row is keyed by the id of
        // the plate at its index.
        LicensePlatesList(
            itemCount = { licensePlates.size },
            item = { index -> licensePlates[index] },
            key = { index -> licensePlates[index].id },
            hasError = { false },
            onLicensePlateClicked = onLicensePlateClicked,
            onLicensePlateActionClicked = onLicensePlateActionClicked,
            onRetryClicked = { },
        )
    }
}

/**
 * Full-width add-vehicle button on the surface colour; each tap calls onButtonClick.
 */
@Composable
private fun AddVehicleButton(
    context : LicensePlatesScreenContext,
    onButtonClick : () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface)
            .padding(horizontal = 24.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        AppButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = { onButtonClick() },
            text = stringResource(id = R.string.add_vehicle)
        )
    }
}
