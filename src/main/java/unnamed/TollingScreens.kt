/*
 * Renders a toll-road overview from a view model's UI state: a list of cards, a progress spinner
 * while loading, a retry button on error, and an info bottom sheet. The screen collects the state,
 * asks the view model to load once, and passes the state down to the list and sheet. User actions
 * travel back as SheetEvent values through viewModel.onEvent, and navigation to vehicle settings
 * goes through the caller's callback. The view model's flags decide whether the sheet is visible;
 * the sheet's own state only controls how it opens.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import marlon.mobilefor_4411.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TollRoadsOverviewScreen(viewModel: TollRoadsOverviewViewModel, onNavigateToVehicleSettingsClicked: () -> Unit) {
    // Collection stops while the lifecycle is below STARTED, and each new state recomposes
    // everything below.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // The Unit key runs load once when the screen enters composition, not on each recomposition.
    // It runs again only if the screen leaves composition and comes back.
    LaunchedEffect(Unit) {
        viewModel.load()
    }

    // With partial expansion skipped, the sheet opens straight to full height.
    val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { VehicleSettingsButton(onNavigateToVehicleSettingsClicked) }
    ) { paddingValues ->
        Mf4411RefreshBoxWithoutPullSupport(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.Neutral.background)
                .padding(paddingValues),
            indicatorColor = AppColors.Brand.main,
            isRefreshing = uiState.status.isRefreshing,
            onRefresh = {}
        ) {
            showTollRoadsContent(
                uiState = uiState,
                onRetryClicked = { viewModel.onEvent(SheetEvent.Refresh) }
            )
            // The sheet exists only while showInfoSheet is true. On dismissal it sends
            // SheetStateChanged(false), so the view model must clear the flag for the sheet to
            // leave composition.
            if (uiState.status.showInfoSheet) {
                ModalBottomSheet(
                    onDismissRequest = { viewModel.onEvent(SheetEvent.SheetStateChanged(isOpen = false)) },
                    sheetState = modalBottomSheetState,
                    containerColor = AppColors.Neutral.background,
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    ) {
                        // Activate first closes the sheet through the view model, then navigates,
                        // so the flag is already cleared when the user comes back.
                        showTollingInfo(
                            onActivateClicked = {
                                viewModel.onEvent(SheetEvent.SheetStateChanged(isOpen = false))
                                onNavigateToVehicleSettingsClicked()
                            }
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun showTollingInfo(onActivateClicked: () -> Unit) {
    // One fill-width modifier is shared by every text block and the button.
    val
            modifier = Modifier.fillMaxWidth()
    // The content runs: header, animation, three title and description pairs, then the button.
    // Sections are 16dp apart, and each title sits 8dp above its description.
    SecondaryText(
        modifier = modifier,
        text = stringResource(R.string.tolling_info_header),
        style = TextStyleWrapper.Default
    )
    Spacer(modifier = Modifier.height(16.dp))
    // The animation is fixed at 200dp tall, scaled to fit inside that box, and loops continuously.
    RiveAnimation(
        modifier = Modifier
            .height(200.dp)
            .fillMaxWidth(),
        resource = R.raw.animation_tollroad_barrier,
        fit = Fit.CONTAIN,
        alignment = RiveAlignment.CENTER,
        loop = Loop.LOOP
    )
    Spacer(modifier = Modifier.height(16.dp))
    SecondaryText(
        modifier = modifier,
        text = stringResource(R.string.tolling_info_activate_title),
        style = TextStyleWrapper.Default
    )
    Spacer(modifier = Modifier.height(8.dp))
    StyledText(
        modifier = modifier,
        text = stringResource(R.string.tolling_info_activate_description),
        style = TextStyleWrapper.Default
    )
    Spacer(modifier = Modifier.height(16.dp))
    SecondaryText(
        modifier = modifier,
        text = stringResource(R.string.tolling_info_drive_title),
        style = TextStyleWrapper.Default
    )
    Spacer(modifier = Modifier.height(8.dp))
    StyledText(
        modifier = modifier,
        text = stringResource(R.string.tolling_info_drive_description),
        style = TextStyleWrapper.Default
    )
    Spacer(modifier = Modifier.height(16.dp))
    SecondaryText(
        modifier = modifier,
        text = stringResource(R.string.tolling_info_automatic_title),
        style = TextStyleWrapper.Default
    )
    Spacer(modifier = Modifier.height(8.dp))
    StyledText(
        modifier = modifier,
        text = stringResource(R.string.tolling_info_automatic_description),
        style = TextStyleWrapper.Default
    )

    Spacer(modifier = Modifier.height(16.dp))
    ActionButton(
        modifier = modifier,
        text = stringResource(R.string.tolling_info_activate_button_text),
        tint = ThemeColor.Purple,
        onClick = onActivateClicked
    )

    Spacer(modifier = Modifier.height(16.dp))
}

@Composable
private fun VehicleSettingsButton(onNavigateToVehicleSettingsClicked: () -> Unit) {
    // End alignment pushes the button to the right edge of the top bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.Neutral.background)
            .padding(8.dp),
        horizontalAlignment = Alignment.End,
    ) {
        TextButtonWithIcon(
            icon = ImageVector.vectorResource(R.drawable.ic_car),
            text = stringResource(R.string.tolling_list_vehicle_settings),
            onClick = { onNavigateToVehicleSettingsClicked() },
        )
    }
}

@Composable
private fun showTollRoadsContent(uiState: TollRoadsUiState, onRetryClicked: () -> Unit) {
    // Rows run in this order: a leading spacer, one card per item, an optional spinner, then an
    // optional retry row.
    LazyColumn(
        modifier = Modifier,
        contentPadding = PaddingValues(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // contentPadding is horizontal only, so this spacer supplies the top gap. spacedBy then
        // adds another 16dp below it.
        item { Spacer(modifier = Modifier.height(16.dp)) }

        val itemList = uiState.items
        // Keys come from item.id, so ids must be unique within the list or the LazyColumn fails.
        itemsIndexed(
            items = itemList,
            key = { _, item -> item.id }
        ) { index, item ->
            val isExpanded by remember { derivedStateOf { itemList.lastIndex == index } }

            Column(modifier = Modifier.fillMaxWidth()) {
                TollCard(title = item.title, subtitle = item.subtitle)
                // The last row only gets a divider while more items are loading below it
                if (!isExpanded || uiState.status.isLoading) {
                    Spacer(modifier = Modifier.height(16.dp))
                    HorizontalDivider()
                }
            }
        }

        // The spinner appears while loading unless a refresh is running on an empty list. For
        // example, loading without refreshing shows it, and refreshing with items shows it.
        // Refreshing with zero items hides it, leaving only the refresh box's indicator.
        if (uiState.status.isLoading && (!uiState.status.isRefreshing || !uiState.items.isEmpty())) {
            item { CircularProgressIndicator() }
        }

        // The retry row is added after any items already loaded, so existing cards stay visible
        // above it.
        if (uiState.status.hasError) {
            item {
                // CenterStart places the retry button at the left edge instead of centering it.
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
                    TextButtonWithIcon(
                        icon = Icons.Default.Refresh,
                        iconColor = AppColors.Neutral.accent,
                        backgroundColor = AppColors.Neutral.background,
                        text = stringResource(R.string.generic_error_dataload_retry_action),
                        textColor = AppColors.Neutral.text,
                        onClick = { onRetryClicked() }
                    )
                }
            }
        }
    }
}
