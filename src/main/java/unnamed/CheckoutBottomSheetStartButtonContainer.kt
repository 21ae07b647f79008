/*
 * Builds the footer of a checkout bottom sheet: an optional scroll hint with a delayed tooltip,
 * stacked above a rounded box that holds an animated transaction-cost line and the primary action
 * button. Both the hint row and the box report their pixel heights to the caller through separate
 * callbacks, so the parent can lay out around them. When the hint is off, its height is reported
 * as 0. The button's label and click target both come from the same two flags in
 * CheckoutBottomSheetViewState: isResidentialParking first, then freeSessionOnly.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import marlon.mobilefor_4411.R

@Composable
fun startButtonContainer(
    modifier: Modifier = Modifier,
    uiState: CheckoutBottomSheetViewState,
    tooltipSheetState: TooltipUiState,
    isChecked: Boolean,
    isEnabled: Boolean,
    onHeightChanged: (Int) -> Unit,
    showTariffsScrollHint: Boolean,
    onTariffsScrollHintClick: () -> Unit,
    onTariffsScrollHintHeightChanged: (Int) -> Unit,
    onTooltipDismissed: () -> Unit,
    onStartSessionClicked: () -> Unit,
    onCloseClicked: () -> Unit
) {
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.CenterHorizontally) {
        if (showTariffsScrollHint) {
            tariffsParkingLocationTooltipWithState(
                sheetState = uiState,
                tooltipSheetState = tooltipSheetState,
                onTooltipDismissed = onTooltipDismissed,
                onClick = onTariffsScrollHintClick,
                onHeightChanged = onTariffsScrollHintHeightChanged
            )
        } else {
            // Keyed on Unit, so this runs once each time the else branch enters composition.
            // Switching the hint off therefore resets the parent's stored hint height to 0 instead
            // of leaving the last measured value.
            LaunchedEffect(key1 = Unit) {
                onTariffsScrollHintHeightChanged(0)
            }
        }
        Box(
            modifier = Modifier
                .conditional(
                    uiState.isResidentialParking,
                    {
                        this
                    },
                    {
                        this
                            .coloredShadow(TagBorder, 0.2f, 24.dp, 12.dp)
                    }
                )
                .clip(RoundedCornerShape(24.dp))
                .background(AppColors.containerBackground)
                .onSizeChanged { onHeightChanged(it.height) }
        ) {
            Column(
                modifier = modifier
                    .padding(bottom = 16.dp)
                    .padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                tariffsTransactionCostText(uiState.hasTransactionCost(), uiState.transactionCost)
                // The first matching flag wins. With isResidentialParking=true and
                // freeSessionOnly=true the label is R.string.close. With
                // isResidentialParking=false and freeSessionOnly=true it is start_free_session.
                val startButtonText = stringResource(id =
                    if (uiState.isResidentialParking) R.string.close
                    else if (uiState.freeSessionOnly) R.string.start_free_session
                    else R.string.start_session
                )
                ToggleTextButton(
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .conditional(
                            uiState.hasTransactionCost(),
                            {
                                this.padding(top = 8.dp)

                            }, {
                                this.padding(top = 16.dp)
                            }
                        )
                        .fillMaxWidth(),
                    type = ButtonType.Primary,
                    enabled = isEnabled,
                    onClick = {
                        if (uiState.isResidentialParking) onCloseClicked()
                        else onStartSessionClicked()
                    },
                    text = startButtonText,
                    checked = isChecked
                )
            }
        }
    }
}

/**
 * Shows the clickable scroll-hint row, wrapped in a TooltipAnchor whose tooltip can be opened one
 * second after a request.
 */
@Composable
fun tariffsParkingLocationTooltipWithState(
    sheetState: CheckoutBottomSheetViewState,
    tooltipSheetState: TooltipUiState,
    onTooltipDismissed: () -> Unit,
    onClick: () -> Unit,
    onHeightChanged: (Int) -> Unit
) {
    val title = stringResource(id = R.string.tariffs_parkinglocation_sheet_tooltip_title)
    val description = stringResource(id = R.string.tariffs_parkinglocation_sheet_tooltip_description)
    val closeText = stringResource(id = R.string.close)
    // Built once; the tooltip keeps the texts read on first composition.
    val tooltip = remember {
        mutableStateOf(
            TooltipData(
                TooltipContent(title, description, closeText),
                TooltipStyle.Default,
                TooltipPosition.TOP,
                TooltipPosition.BOTTOM,
                TooltipProperties(true)
            )
        )
    }
    // Hidden for residential parking even when tooltipSheetState asks for the hint, with a plain
    // fade in both directions.
    AnimatedVisibility(
        visible = tooltipSheetState.isScrollHintVisible && !sheetState.isResidentialParking,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The hint Row calls onClick when tapped and reports its own height through
        // onHeightChanged. onDismiss is passed straight through to onTooltipDismissed.
        TooltipAnchor(
            tooltip = tooltip.value,
            content = { showTooltip ->
                LaunchedEffect(tooltipSheetState.tooltipRequestId, tooltipSheetState.shouldShowTooltip) {
                    // The effect restarts whenever tooltipRequestId or shouldShowTooltip changes,
                    // so a new request id shows the tooltip again. If a key changes or the row
                    // leaves composition within the one-second delay, the pending showTooltip call
                    // is cancelled.
                    if (tooltipSheetState.shouldShowTooltip) {
                        delay(1000L)
                        showTooltip()
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onClick() }
                        .onSizeChanged { onHeightChanged(it.height) },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.parking_tariffs_checkout_scroll_hint),
                        modifier = Modifier.padding(top = 12.dp, bottom = 12.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = TextStyle(fontSize = 14.sp)
                    )
                    // Decorative icon with no content description, sized 12.dp and padded to match
                    // the text's vertical padding.
                    Icon(
                        imageVector = ty0.a(Icons.Default),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 8.dp, top = 12.dp, bottom = 12.dp)
                            .size(12.dp),
                        tint = MaterialTheme.colorScheme.onSurface
                    )
                }
            },
            onDismiss = onTooltipDismissed
        )
    }
}

/**
 * Shows the formatted transaction cost; the caller decides visibility and passes the raw Int
 * amount.
 */
@Composable
fun tariffsTransactionCostText(isVisible: Boolean, transactionCost: Int) {
    // Expanding plus fading lets the button below slide smoothly instead of jumping when the line
    // appears or disappears.
    AnimatedVisibility(
        visible = isVisible,
        enter = expandVertically() + fadeIn(),
        exit = shrinkVertically() + fadeOut()
    ) {
        // PriceFormatter.format turns the Int amount into text, which fills the format argument of
        // the parking_revamp_transaction_cost string.
        Text(
            text = stringResource(
                id = R.string.parking_revamp_transaction_cost,
                PriceFormatter.format(transactionCost)
            ),
            modifier = Modifier.padding(top = 8.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = TextStyle(fontSize = 13.sp)
        )
    }
}
