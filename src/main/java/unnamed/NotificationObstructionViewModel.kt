/*
 * Turns the obstructions reported by ObstructionRestrictions into UI state for a notification
 * message. obstructionsFlow starts eagerly in the view-model scope, and its side effects write two
 * private state flows: the item list, and the message state that joins the stored dismissal
 * preference with whether to show the message. The public state flows only mirror those two.
 * onEvent stores a dismissal, opens the system notification settings or resets the manager.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class NotificationObstructionViewModel(
	private val permissionsProvider: PermissionsProvider,
	private val preferencesProvider: PreferencesProvider,
	private val notificationObstructionManager: ObstructionRestrictions,
	ioDispatcher: CoroutineDispatcher,
) : BaseViewModel2() {

	private val obstructionState = MutableStateFlow(
		ObstructionsState(persistentListOf()),
	)

	private val dismissedState = MutableStateFlow(
		NotificationObstructionMessageViewState(
			preferencesProvider.obstructionNotificationDismissed,
			false,
		),
	)

	/**
	 * The mapping and state updates run on ioDispatcher, and the eager start keeps them running
	 * with no subscriber; the resulting StateFlow's own value is not read anywhere.
	 */
	val obstructionsFlow =
		notificationObstructionManager.observeObstructions()
			.map { obstructions ->
				// Without the permission no obstructions are passed on
				if (!permissionsProvider.hasPermission()) emptyList() else obstructions
			}
			.map { obstructions ->
				obstructions.map {
					// Every item starts hidden; only OBSTRUCTIVE obstructions count as restricted.
					NotificationItem(
						shouldShow = false,
						isRestricted = it.level == ObstructionLevel.OBSTRUCTIVE,
						message = it.type,
					)
				}.toImmutableList()
			}
			.onEach { obstructions ->
				obstructionState.update { it.withItems(obstructions) }

				// For example, one OBSTRUCTIVE and one other obstruction give true, and the
				// message shows only if the feature flag is also on; without permission the list
				// is empty, so this stays false.
				val shouldDisplay = obstructions.any { it.isRestricted }

				dismissedState.update {
					it.copy(
						obstructionMessageWasDismissedBefore = preferencesProvider.obstructionNotificationDismissed,
						shouldShowObstructionMessage = shouldDisplay && FeatureFlag.SESSION_NOTIFICATIONS_IMPROVEMENT.isEnabled(),
					)
				}
			}
			.flowOn(ioDispatcher)
			.stateIn(
				viewModelScope,
				SharingStarted.Eagerly,
				Unit,
			)

	val obstructionStateFlow =
		obstructionState
			.stateIn(
				viewModelScope,
				SharingStarted.WhileSubscribed(5000L),
				obstructionState.value,
			)

	val dismissedStateFlow = dismissedState.stateIn(
		viewModelScope,
		SharingStarted.WhileSubscribed(5000L),
		dismissedState.value,
	)

	fun onEvent(events: NotificationObstructionEvent) {
		when (events) {
			NotificationObstructionEvent.Dismiss -> {
				// The preference is written first, so the state read back from it reports the
				// dismissal.
				preferencesProvider.obstructionNotificationDismissed = true
				dismissedState.update {
					it.copy(
						obstructionMessageWasDismissedBefore = preferencesProvider.obstructionNotificationDismissed,
					)
				}
			}

			NotificationObstructionEvent.OpenSettings -> {
				notificationObstructionManager.openNotificationSettings()
			}

			// Back from the phone's settings: the restrictions that are not told of changes are read again.
			NotificationObstructionEvent.Resume -> {
				notificationObstructionManager.reset()
			}
		}
	}

	override fun onCleared() {
		super.onCleared()
		Log2.e("onCleared")
	}
}
