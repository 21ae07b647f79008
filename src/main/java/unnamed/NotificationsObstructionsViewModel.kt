/*
 * Drives the obstructions screen. Tapping an obstruction row records that the user went to resolve
 * it and opens the matching settings. Meanwhile, init collects the restrictions and, while
 * resolving, expands the completion sheet once no obstruction is OBSTRUCTIVE. Dismissing the sheet
 * sets closed, which the navigation graph turns into onClose.
 */
package unnamed

import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** What the notification obstructions screen reports to its view model. */
sealed interface ScreenEvent {
    /** The power-save row was tapped: the phone's battery saver settings open. */
    data object PowerSaveMode : ScreenEvent

    /** The background-restriction row was tapped: the app's settings open. */
    data object AppBackgroundRestriction : ScreenEvent

    /** The completion sheet was closed: the screen closes. */
    data object DismissSheet : ScreenEvent

    /**
     * Reports the sheet's state as the UI changes it, so that uiState follows the sheet.
     */
    data class SetSheetExpanded(val expanded: Boolean) : ScreenEvent
}

/**
 * The only state the screen renders from this view model; the sheet starts collapsed.
 */
data class ObstructionsScreenUiState(val isSheetExpanded: Boolean)

/**
 * The notification obstructions screen: opens the phone's setting for a tapped obstruction and,
 * once every obstruction the user went to lift is gone, shows the completion sheet.
 */
class NotificationsObstructionsViewModel(
    private val navigationProvider: NavigationProvider,
    restrictions: ObstructionRestrictions,
) : BaseViewModel2() {

    private val state = MutableStateFlow(ObstructionsScreenUiState(isSheetExpanded = false))
    val uiState: StateFlow<ObstructionsScreenUiState> = state.asStateFlow()

    private val closedState = MutableStateFlow(false)
    val closed: StateFlow<Boolean> = closedState.asStateFlow()

    /** Set when the user left for the phone's settings to lift an obstruction. */
    private var resolving = false

    /**
     * The restrictions are collected in viewModelScope for the life of the view model, and the
     * check runs only when the flow emits. Example: after a PowerSaveMode tap, an emission still
     * listing power save as OBSTRUCTIVE changes nothing; the next one with none, or an empty list,
     * expands the sheet once and clears resolving.
     */
    init {
        viewModelScope.launch {
            restrictions.observeObstructions().collect { obstructions ->
                if (resolving && obstructions.none { it.level == ObstructionLevel.OBSTRUCTIVE }) {
                    resolving = false
                    state.update { it.copy(isSheetExpanded = true) }
                }
            }
        }
    }

    fun onAction(event: ScreenEvent) {
        when (event) {
            ScreenEvent.PowerSaveMode -> {
                resolving = true
                navigationProvider.navigate(Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS))
            }
            ScreenEvent.AppBackgroundRestriction -> {
                resolving = true
                navigationProvider.openAppSettings()
            }
            // closed is only ever set to true, and it is set here; the sheet state is left as it
            // is.
            ScreenEvent.DismissSheet -> closedState.value = true
            is ScreenEvent.SetSheetExpanded -> state.update { it.copy(isSheetExpanded = event.expanded) }
        }
    }
}
