/*
 * Holds the toll roads overview state, made of loading, error, info-sheet and marketing flags plus
 * the toll gate list, exposed as a StateFlow. Sheet events toggle the info sheet or start load. A
 * load marks loading and runs the interactor on the IO dispatcher. On success it maps the gates to
 * list items. On failure it sets the error flag and reports the failure.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TollRoadsOverviewViewModel(
    private val getTollGatesInteractor: GetTollGatesInteractor,
    private val errorNotificationManager: ErrorNotificationManager,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * The marketing flag is read once, when the view model is created.
     */
    private val mutableState = MutableStateFlow(
        OverviewState(
            flags = OverviewFlags(
                isLoading = false,
                showInfoSheet = false,
                hasError = false,
                isMarketingEnabled = FeatureFlag.TOLLING_PHASE_ONE_MARKETING.isEnabled()
            ),
            tollGates = persistentListOf()
        )
    )

    /**
     * Shares the state while collected and keeps it active for 5 seconds after the last collector
     * leaves.
     */
    val uiState: StateFlow<OverviewState> =
        mutableState.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = mutableState.value
        )

    fun onEvent(events: SheetEvent) {
        when (events) {
            SheetEvent.Refresh -> {
                load()
            }

            is SheetEvent.SheetStateChanged -> {
                // The flag follows the sheet's reported state, so closing the sheet clears the
                // flag that InfoClicked set.
                mutableState.update { currentState ->
                    currentState.copy(
                        flags = currentState.flags.copy(
                            showInfoSheet = events.isOpen
                        )
                    )
                }
            }

            SheetEvent.InfoClicked -> {
                mutableState.update { currentState ->
                    currentState.copy(
                        flags = currentState.flags.copy(
                            showInfoSheet = true
                        )
                    )
                }
            }
        }
    }

    fun load() {
        viewModelScope.launch(ioDispatcher) {
            // Clearing hasError here hides a previous error while a retry loads.
            mutableState.update { currentState ->
                currentState.copy(
                    flags = currentState.flags.copy(
                        isLoading = true,
                        hasError = false
                    )
                )
            }

            getTollGatesInteractor(Unit).onSuccess { tollGates ->
                Logger.e("loadTollGates - Succeeded")
                mutableState.update { currentState ->
                    currentState.copy(
                        flags = currentState.flags.copy(isLoading = false),
                        tollGates = tollGates.map {
                            // Each gate becomes a row with its id and name as the title and its
                            // partner name as the subtitle.
                            TollGateItem(
                                id = it.id(),
                                title = it.name(),
                                subtitle = it.partnerName
                            )
                        }.toPersistentList()
                    )
                }
            }.onFailure { failure ->
                Logger.d("loadTollGates - Failure: $failure")

                // Existing toll gates stay in place on failure; only the flags change.
                mutableState.update { currentState ->
                    currentState.copy(
                        flags = currentState.flags.copy(
                            isLoading = false,
                            hasError = true
                        )
                    )
                }

                // Reported after the state update, so the error flag is already set when the
                // notification shows.
                errorNotificationManager.showError(failure)
            }
        }
    }
}
