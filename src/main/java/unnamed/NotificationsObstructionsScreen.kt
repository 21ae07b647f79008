/*
 * Renders a card that lists notification obstructions, such as power-save mode and app background
 * restriction, and each row is enabled only while its restriction is active. Two view models take
 * part: obstructionsViewModel supplies the list through obstructionStateFlow and gets a Resume
 * event on every resume. obstructionsScreenViewModel supplies uiState and receives the
 * ScreenEvents from row taps and sheet dismissal. While uiState.isSheetExpanded is true, a modal
 * bottom sheet shows a completion animation. When the animation ends, the sheet hides and the flag
 * is cleared.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.landeto.mf4411.base.notifications.NotificationObstructionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import marlon.mobilefor_4411.R

/**
 * The when has no else branch and must be exhaustive, so a new obstruction type won't compile
 * until it gets an action label here.
 */
@Suppress("MaxLineLength")
@Composable
fun obstructionActionText(type: NotificationObstructionType): String {
    return when (type) {
        NotificationObstructionType.POWER_SAVE_MODE ->
            stringResource(R.string.notification_obstruction_screen_disable_battery_mode_action)
        NotificationObstructionType.APP_BACKGROUND_RESTRICTION ->
            stringResource(R.string.notification_obstruction_screen_disable_background_restriction_action)
    }
}

/**
 * Chooses the event sent when a row is tapped; for example, a POWER_SAVE_MODE row sends
 * ScreenEvent.PowerSaveMode.
 */
fun NotificationObstructionType.toObstructionState(): ScreenEvent {
    return when (this) {
        NotificationObstructionType.POWER_SAVE_MODE -> ScreenEvent.PowerSaveMode
        NotificationObstructionType.APP_BACKGROUND_RESTRICTION -> ScreenEvent.AppBackgroundRestriction
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ColumnScope.BottomSheetContent(
    bottomSheetState: SheetState,
    scope: CoroutineScope,
    onDismissed: () -> Unit,
) {
    // Keyed on currentValue, so it is recomputed each time the sheet settles on a new value; it is
    // true only at Expanded, so the animation waits until the sheet is fully open.
    val isExpanded by remember(bottomSheetState.currentValue) {
        mutableStateOf(bottomSheetState.currentValue == SheetValue.Expanded)
    }

    // Plays while the sheet is expanded; once finished the sheet is hidden and dismissed.
    AnimatedImage(
        Modifier
            .fillMaxWidth()
            .height(150.dp)
            .padding(vertical = 24.dp),
        Animations.completion,
        isExpanded,
    ) {
        // hide() suspends, so it runs in the screen's coroutine scope; invokeOnCompletion calls
        // onDismissed once that job ends, whether it finished or was cancelled.
        scope.launch {
            bottomSheetState.hide()
        }.invokeOnCompletion { onDismissed.invoke() }
    }
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 24.dp),
        text = stringResource(R.string.notification_obstruction_completion_bottomsheet_message).uppercase(),
        style = TextStyle(
            color = AppColors.primary,
            fontSize = 18.sp,
            fontWeight = FontWeight(800),
            textAlign = TextAlign.Center,
        )
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun obstructionsScreen(
    obstructionsViewModel: NotificationObstructionViewModel,
    obstructionsScreenViewModel: NotificationsObstructionsViewModel,
) {
    // Runs on every ON_RESUME, not just the first, so the obstruction view model is told each time
    // the screen comes back.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        obstructionsViewModel.onEvent(NotificationObstructionEvent.Resume)
    }
    val scope = rememberCoroutineScope()
    // Skipping the partial state lets the sheet go straight to Expanded, which the isExpanded
    // check in BottomSheetContent waits for.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val uiState by obstructionsScreenViewModel.uiState.collectAsState()

    Scaffold(
        modifier = Modifier.fillMaxSize(),
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.inactive_white))
                .padding(paddingValues)
                .padding(horizontal = 8.dp, vertical = 16.dp),
        ) {
            val listState by obstructionsViewModel.obstructionStateFlow.collectAsState()
            obstructionsList(
                state = listState,
                events = { obstructionsScreenViewModel.onAction(it) }
            )
            // The sheet is in composition only while this flag is true; both dismissal paths send
            // DismissSheet and then SetSheetExpanded(false), which removes it.
            if (uiState.isSheetExpanded) {
                ModalBottomSheet(
                    onDismissRequest = {
                        obstructionsScreenViewModel.onAction(ScreenEvent.DismissSheet)
                        obstructionsScreenViewModel.onAction(ScreenEvent.SetSheetExpanded(false))
                    },
                    sheetState = sheetState,
                    containerColor = Color.White,
                    dragHandle = null,
                ) {
                    BottomSheetContent(
                        bottomSheetState = sheetState,
                        scope = scope,
                        onDismissed = {
                            obstructionsScreenViewModel.onAction(ScreenEvent.DismissSheet)
                            obstructionsScreenViewModel.onAction(ScreenEvent.SetSheetExpanded(false))
                        }
                    )
                }
            }
        }
    }
}

@Composable
private fun obstructionsList(
    state: ObstructionsState,
    events: (ScreenEvent) -> Unit
) {
    Mf4411Card(
        Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        stringResource(R.string.notification_obstruction_screen_body_title)
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        HorizontalDivider()
        // One divider sits above the first item and one between each pair, with none after the
        // last; 3 items give 1 + 2 = 3 dividers, and an empty list leaves only the spacer and top
        // divider.
        state.items.forEachIndexed { index, item ->
            obstructionItem(item, events)
            if (index != state.items.lastIndex) {
                HorizontalDivider()
            }
        }
    }
}

@Composable
private fun obstructionItem(
    state: NotificationItem,
    onClick: (ScreenEvent) -> Unit
) {
    // A restricted item gets enabled = true, the primary colour and a warning icon; a cleared one
    // gets enabled = false, the disabled colour and a check icon.
    ClickableRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalPadding = 24.dp,
        title = obstructionActionText(state.message),
        enabled = state.isRestricted,
        titleColor = if (state.isRestricted) AppColors.primary else TextColors.disabled,
        icon = if (state.isRestricted) Icons.Filled.Warning else Icons.Filled.CheckCircle,
        onClick = {
            onClick(state.message.toObstructionState())
        }
    )
}
