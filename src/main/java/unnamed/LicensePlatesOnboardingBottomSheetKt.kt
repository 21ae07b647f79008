/*
 * Hosts the onboarding sheet and keeps a remembered coroutine scope, a sheet state that skips the
 * half-open position, and a local visibility flag. The plate list and the error flow are read from
 * viewModel, and the list is passed straight to BottomSheetContent. Swipe or outside-tap dismissal
 * and both content buttons all go through closeBottomsheet, which starts the hide animation, calls
 * onDismiss at once and clears the flag once the sheet is no longer visible. A non-null error
 * shows a notification, and dismissing it or acting on it sets the error back to null.
 */
package unnamed

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import com.landeto.mf4411.custom_view.UINotification
import com.landeto.mf4411.domain.LicensePlate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LicensePlatesOnboardingBottomSheet(
    context: Context,
    viewModel: OffStreetViewModel,
    onAnprToggle: (LicensePlate) -> Unit,
    onDismiss: () -> Unit,
    uiNotificationGenerator: (Exception) -> UINotification
) {
    val scope = rememberCoroutineScope()
    // skipPartiallyExpanded makes the sheet go straight from hidden to fully expanded, so hide()
    // has no intermediate step.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val licensePlates = viewModel.phoneLicensePlates
    // The flag starts true, so the sheet opens on first composition; nothing here sets it back to
    // true, so once closed it stays gone while this state is remembered.
    var showBottomSheet by remember { mutableStateOf(true) }
    // The error is collected as state, so setting it to null below recomposes this function and
    // removes the notification.
    val error by viewModel.error.collectAsState()

    if (showBottomSheet) {
        ModalBottomSheet(
            onDismissRequest = {
                closeBottomsheet(scope, onDismiss, sheetState) { showBottomSheet = it }
            },
            sheetState = sheetState,
            containerColor = Color.Transparent
        ) {
            // The trailing lambda is the setShowBottomSheet callback, which lets the content's
            // buttons clear this function's own flag.
            BottomSheetContent(context, licensePlates, onAnprToggle, scope, onDismiss, sheetState) {
                showBottomSheet = it
            }
        }
    }

    // A notification is shown only while error is non-null, and the exception is handed to
    // uiNotificationGenerator.
    error?.let { exception ->
        ShowUINotification(
            { generateNotification(uiNotificationGenerator, exception) },
            { clearErrorOnNotificationDismiss(viewModel) },
            { clearErrorOnAction(viewModel) }
        )
    }
}

// Hides the sheet and removes it from composition once it is no longer visible.
@OptIn(ExperimentalMaterial3Api::class)
fun closeBottomsheet(
    scope: CoroutineScope,
    onDismiss: () -> Unit,
    sheetState: SheetState,
    setShowBottomSheet: (Boolean) -> Unit
) {
    // invokeOnCompletion runs whether hide() finishes or is cancelled; the isVisible check keeps
    // the sheet in composition if the animation was cut short while the sheet still shows.
    scope.launch { sheetState.hide() }
        .invokeOnCompletion {
            if (!sheetState.isVisible) setShowBottomSheet(false)
        }
    // onDismiss runs right after the hide is launched, before the animation finishes, so callers
    // are notified while the sheet is still sliding away.
    onDismiss()
}

private fun generateNotification(
    uiNotificationGenerator: (Exception) -> UINotification,
    exception: Exception
): UINotification {
    return uiNotificationGenerator(exception)
}

private fun clearErrorOnNotificationDismiss(viewModel: OffStreetViewModel) {
    // The error is cleared the same way whether the notification is dismissed or its action is
    // used.
    viewModel.error.value = null
}

private fun clearErrorOnAction(viewModel: OffStreetViewModel) {
    viewModel.error.value = null
}
