/*
 * Backs the notification settings screen by holding a view state whose toggles, reminder interval
 * and nearly-ended threshold the user edits in memory through onEvent. Each toggle starts as its
 * stored preference ANDed with the system conditions it depends on: app notifications, its channel
 * and the required permissions. saveNotificationSettings checks the two timing values and writes
 * most preferences at once. The off-street and temporary vehicle toggles also need a push topic
 * update first, and are only persisted once that remote call succeeds. Loading and error reporting
 * go through the loading and error LiveData inherited from BaseViewModel.
 */
package com.landeto.mf4411.features.profile.notifications

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException
import unnamed.BaseViewModel
import unnamed.ChannelNavigation
import unnamed.FeatureFlag
import unnamed.Logger
import unnamed.NavigationProvider
import unnamed.NotificationManager
import unnamed.NotificationType
import unnamed.NotificationsChannelViewState
import unnamed.NotificationsToggleViewState
import unnamed.NotificationsViewState
import unnamed.PermissionsProvider
import unnamed.PreferencesProvider
import unnamed.PushNotificationUtil

class NotificationsViewModel(
    private val permissionsProvider: PermissionsProvider,
    private val preferencesProvider: PreferencesProvider,
    private val notificationManager: NotificationManager,
    private val navigationProvider: NavigationProvider,
    private val pushNotificationUtil: PushNotificationUtil,
    private val ioDispatcher: CoroutineDispatcher
) : BaseViewModel() {

    /**
     * Assigned once in the init block below from a snapshot of the system state; every later
     * change goes through update so that each edit copies the previous state.
     */
    private val mutableState: MutableStateFlow<NotificationsViewState>

    init {
        // These eight reads are taken once at construction; refreshPermissionStates repeats the
        // same reads when the system state may have changed.
        val appNotificationsEnabled = notificationManager.areNotificationsEnabled()
        val parkingChannelEnabled = notificationManager.isChannelEnabled(NotificationType.PARKING)
        val invoiceChannelEnabled = notificationManager.isChannelEnabled(NotificationType.INVOICE)
        val movementChannelEnabled = notificationManager.isChannelEnabled(NotificationType.MOVEMENT)
        val notificationPermissionGranted = permissionsProvider.hasNotificationPermission()
        val locationPermissionGranted = permissionsProvider.hasLocationPermission()
        val backgroundLocationPermissionGranted = permissionsProvider.hasBackgroundLocationPermission()
        val activityRecognitionPermissionGranted = permissionsProvider.hasActivityRecognitionPermission()

        // A toggle is shown checked only when its stored preference and all its prerequisites
        // hold. For example, movement stored as true but activity recognition denied shows
        // unchecked. Geofence depends on the invoice channel plus both location permissions, while
        // the five parking-related toggles share the parking channel.
        mutableState =
            MutableStateFlow(
                NotificationsViewState(
                    shouldShowTemporaryVehicleNotificationComponents = FeatureFlag.TEMPORARY_VEHICLE.isEnabled(),
                    shouldShowGeofenceNotificationComponents = FeatureFlag.GEOFENCED_NOTIFICATIONS.isEnabled(),
                    activeSessionReminderInterval = preferencesProvider.parkingSessionReminderInterval,
                    sessionNearlyEndedThreshold = preferencesProvider.parkingSessionNearlyEndedThreshold,
                    toggleState = NotificationsToggleViewState(
                        activeSessionReminderNotificationChecked = preferencesProvider.parkingSessionReminderNotificationEnabled && appNotificationsEnabled && parkingChannelEnabled && notificationPermissionGranted,
                        sessionNearlyEndedReminderNotificationChecked = preferencesProvider.parkingSessionNearlyEndedNotificationEnabled && appNotificationsEnabled && parkingChannelEnabled && notificationPermissionGranted,
                        sessionEndedReminderNotificationChecked = preferencesProvider.parkingSessionEndedNotificationEnabled && appNotificationsEnabled && parkingChannelEnabled && notificationPermissionGranted,
                        offStreetSessionReminderNotificationChecked = preferencesProvider.anprSessionNotificationEnabled && appNotificationsEnabled && parkingChannelEnabled && notificationPermissionGranted,
                        temporaryVehicleNotificationChecked = preferencesProvider.temporaryVehicleNotificationEnabled && appNotificationsEnabled && parkingChannelEnabled && notificationPermissionGranted,
                        geoFenceNotificationChecked = preferencesProvider.geoFenceNotificationEnabled && appNotificationsEnabled && invoiceChannelEnabled && notificationPermissionGranted && locationPermissionGranted && backgroundLocationPermissionGranted,
                        movementNotificationChecked = preferencesProvider.movementNotificationEnabled && appNotificationsEnabled && movementChannelEnabled && notificationPermissionGranted && activityRecognitionPermissionGranted
                    ),
                    channelState = NotificationsChannelViewState(
                        areNotificationsEnabled = appNotificationsEnabled,
                        parkingChannelEnabled = parkingChannelEnabled,
                        invoiceChannelEnabled = invoiceChannelEnabled,
                        movementChannelEnabled = movementChannelEnabled
                    )
                )
            )
    }

    /**
     * Must stay below the init block: initializers run in declaration order, and mutableState is
     * only assigned there.
     */
    val state: StateFlow<NotificationsViewState> = mutableState.asStateFlow()

    /**
     * Cleared at the start of every save and set to true when an enabled reminder has an
     * out-of-range interval or threshold.
     */
    private val validationErrorFlag = MutableLiveData(false)
    val validationError: LiveData<Boolean> = validationErrorFlag

    /**
     * Set to true once a save finishes, either directly or after the push topic update succeeds,
     * and reset to false when that update fails.
     */
    private val saveSucceededFlag = MutableLiveData(false)
    val saveSucceeded: LiveData<Boolean> = saveSucceededFlag

    /**
     * Chooses the remote call from the topic list built in saveNotificationSettings: a non-empty
     * list registers those topics with the current Firebase token, while an empty list deletes the
     * stored tokens instead.
     */
    private fun dispatchPushNotificationsUpdate(
        notifications: List<String>,
        onSuccess: () -> Unit,
        onError: (e: Exception) -> Unit
    ) {
        if (notifications.isNotEmpty()) {
            updatePushNotifications(notifications, onSuccess, onError)
        } else {
            deletePushNotifications(onSuccess, onError)
        }
    }

    /**
     * Runs on ioDispatcher, so the LiveData values are set with postValue rather than setValue.
     */
    fun syncPushNotificationTokenIfNeeded(context: Context) {
        viewModelScope.launch(ioDispatcher) {
            loading.postValue(true)
            try {
                pushNotificationUtil.syncPushNotificationTokenIfNeeded(context)
                loading.postValue(false)
            } catch (e: HttpException) {
                // A 404 response is not reported as an error
                if (e.response()?.code() == 404) {
                    loading.postValue(false)
                } else {
                    loading.postValue(false)
                    error.postValue(e)
                    Logger.error("syncPushNotificationTokenIfNeeded failed" + ": " + e.message)
                }
            } catch (e: Exception) {
                loading.postValue(false)
                error.postValue(e)
                Logger.error("syncPushNotificationTokenIfNeeded failed" + ": " + e.message)
            }
        }
    }

    /**
     * Asynchronous in two stages: the Firebase token is fetched first, and the backend call is
     * made only inside the completion listener. onSuccess or onError runs from that later point,
     * so callers must not expect the outcome when this returns.
     */
    private fun updatePushNotifications(
        notifications: List<String>,
        onSuccess: () -> Unit,
        onError: (e: Exception) -> Unit
    ) {
        Logger.debug("updatePushNotifications() $notifications")
        // Loading is raised before the token fetch, so every exit below must clear it, whether it
        // succeeds, fails in the backend call or fails in Firebase.
        loading.postValue(true)
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            launch {
                try {
                    // Sends the fetched token together with the full list of topic names to
                    // register.
                    pushNotificationUtil.updatePushNotificationTokens(
                        it.result,
                        notifications
                    )

                    loading.postValue(false)
                    onSuccess.invoke()
                } catch (e: Exception) {
                    Logger.error("save error" + ": " + e.message)

                    loading.postValue(false)
                    error.postValue(e)

                    onError(e)
                }
            }
        }.addOnFailureListener {
            Logger.error("Firebase error" + ": " + it.message)

            loading.postValue(false)
            error.postValue(it)

            onError(it)
        }
    }

    /**
     * Counterpart of updatePushNotifications for an empty topic list; it needs no Firebase token
     * and goes straight to the backend call.
     */
    private fun deletePushNotifications(onSuccess: () -> Unit, onError: (e: Exception) -> Unit) {
        Logger.debug("deletePushNotifications()")

        launch {
            try {
                loading.postValue(true)
                pushNotificationUtil.deletePushNotificationTokens()

                loading.postValue(false)
                onSuccess.invoke()
            } catch (e: Exception) {
                Logger.error("deletePushNotifications - error" + ": " + e.message)

                loading.postValue(false)
                error.postValue(e)

                onError(e)
            }
        }
    }

    /**
     * Edits only the in-memory state; nothing here touches preferences, so changes are lost unless
     * OnSaveActionClicked follows.
     */
    fun onEvent(events: NotificationsSettingsEvent) {
        when (events) {
            is NotificationsSettingsEvent.OnActiveSessionReminderCheckChanged -> {
                mutableState.update {
                    it.copy(
                        toggleState = it.toggleState.copy(
                            activeSessionReminderNotificationChecked = events.value
                        )
                    )
                }
            }
            is NotificationsSettingsEvent.OnActiveSessionReminderIntervalChanged -> {
                // The interval is stored as is here; range checking happens only at save time.
                mutableState.update {
                    it.copy(
                        activeSessionReminderInterval = events.time
                    )
                }
            }
            is NotificationsSettingsEvent.OnSessionNearlyEndedReminderCheckChanged -> {
                mutableState.update {
                    it.copy(
                        toggleState = it.toggleState.copy(
                            sessionNearlyEndedReminderNotificationChecked = events.value
                        )
                    )
                }
            }
            is NotificationsSettingsEvent.OnSessionNearlyEndedReminderThresholdChanged -> {
                // Like the interval, the threshold is not checked until saveNotificationSettings
                // runs.
                mutableState.update {
                    it.copy(
                        sessionNearlyEndedThreshold = events.time
                    )
                }
            }
            is NotificationsSettingsEvent.OnSessionEndedReminderCheckChanged -> {
                mutableState.update {
                    it.copy(
                        toggleState = it.toggleState.copy(
                            sessionEndedReminderNotificationChecked = events.value
                        )
                    )
                }
            }
            is NotificationsSettingsEvent.OnOffStreetSessionReminderCheckChanged -> {
                mutableState.update {
                    it.copy(
                        toggleState = it.toggleState.copy(
                            offStreetSessionReminderNotificationChecked = events.value
                        )
                    )
                }
            }
            is NotificationsSettingsEvent.OnTemporaryVehicleReminderCheckChanged -> {
                mutableState.update {
                    it.copy(
                        toggleState = it.toggleState.copy(
                            temporaryVehicleNotificationChecked = events.value
                        )
                    )
                }
            }
            is NotificationsSettingsEvent.OnGeoFenceReminderCheckChanged -> {
                mutableState.update {
                    it.copy(
                        toggleState = it.toggleState.copy(
                            geoFenceNotificationChecked = events.value
                        )
                    )
                }
            }
            is NotificationsSettingsEvent.OnMovementReminderCheckChanged -> {
                mutableState.update {
                    it.copy(
                        toggleState = it.toggleState.copy(
                            movementNotificationChecked = events.value
                        )
                    )
                }
            }
            // These two navigation events leave the state unchanged; refreshPermissionStates is
            // how the screen picks up whatever the user changed in system settings.
            NotificationsSettingsEvent.OnAppSettingsActionClicked -> {
                navigationProvider.openAppSettings()
            }
            is NotificationsSettingsEvent.OnAppNotificationsSettingsActionClicked -> {
                // Opens the system settings for the single channel carried by the event.
                navigationProvider.navigate(
                    ChannelNavigation.toChannelSettings(
                        events.channelType
                    )
                )
            }
            NotificationsSettingsEvent.OnSaveActionClicked -> {
                saveNotificationSettings()
            }
        }
    }

    /**
     * Rebuilds channelState and every toggle from current system state and stored preferences, so
     * unsaved toggle edits are replaced by stored values. Because it.copy keeps them, unsaved
     * interval and threshold edits survive.
     */
    fun refreshPermissionStates() {
        val appNotificationsEnabled = notificationManager.areNotificationsEnabled()
        val parkingChannelEnabled = notificationManager.isChannelEnabled(NotificationType.PARKING)
        val invoiceChannelEnabled = notificationManager.isChannelEnabled(NotificationType.INVOICE)
        val movementChannelEnabled = notificationManager.isChannelEnabled(NotificationType.MOVEMENT)
        val notificationPermissionGranted = permissionsProvider.hasNotificationPermission()
        val locationPermissionGranted = permissionsProvider.hasLocationPermission()
        val backgroundLocationPermissionGranted = permissionsProvider.hasBackgroundLocationPermission()
        val activityRecognitionPermissionGranted = permissionsProvider.hasActivityRecognitionPermission()

        // All eight system reads are completed before update, so the lambda only combines values
        // and stays cheap if update retries it.
        mutableState.update {
            it.copy(
                channelState = NotificationsChannelViewState(
                    areNotificationsEnabled = appNotificationsEnabled,
                    parkingChannelEnabled = parkingChannelEnabled,
                    invoiceChannelEnabled = invoiceChannelEnabled,
                    movementChannelEnabled = movementChannelEnabled
                ),
                toggleState = it.toggleState.copy(
                    activeSessionReminderNotificationChecked = preferencesProvider.parkingSessionReminderNotificationEnabled &&
                        appNotificationsEnabled && parkingChannelEnabled && notificationPermissionGranted,
                    sessionNearlyEndedReminderNotificationChecked = preferencesProvider.parkingSessionNearlyEndedNotificationEnabled &&
                        appNotificationsEnabled && parkingChannelEnabled && notificationPermissionGranted,
                    sessionEndedReminderNotificationChecked = preferencesProvider.parkingSessionEndedNotificationEnabled &&
                        appNotificationsEnabled && parkingChannelEnabled && notificationPermissionGranted,
                    offStreetSessionReminderNotificationChecked = preferencesProvider.anprSessionNotificationEnabled &&
                        appNotificationsEnabled && parkingChannelEnabled && notificationPermissionGranted,
                    temporaryVehicleNotificationChecked = preferencesProvider.temporaryVehicleNotificationEnabled &&
                        appNotificationsEnabled && parkingChannelEnabled && notificationPermissionGranted,
                    geoFenceNotificationChecked = preferencesProvider.geoFenceNotificationEnabled &&
                        appNotificationsEnabled && invoiceChannelEnabled && notificationPermissionGranted &&
                        locationPermissionGranted && backgroundLocationPermissionGranted,
                    movementNotificationChecked = preferencesProvider.movementNotificationEnabled &&
                        appNotificationsEnabled && movementChannelEnabled && notificationPermissionGranted &&
                        activityRecognitionPermissionGranted
                )
            )
        }
    }

    /**
     * Validates, writes local preferences, then either reports success at once or starts a push
     * topic update whose callbacks finish the save.
     */
    fun saveNotificationSettings() {
        // Clears any earlier validation error so a corrected retry does not keep showing it.
        validationErrorFlag.postValue(false)

        val saveActiveSessionReminderNotificationChecked =
            mutableState.value.toggleState.activeSessionReminderNotificationChecked
        val saveSessionNearlyEndedReminderNotificationChecked =
            mutableState.value.toggleState.sessionNearlyEndedReminderNotificationChecked
        val saveActiveSessionReminderInterval = mutableState.value.activeSessionReminderInterval
        val saveSessionNearlyEndedThreshold = mutableState.value.sessionNearlyEndedThreshold

        // An enabled reminder needs an interval in the range 1 ms to 24 h. For example, 0 fails,
        // 86,400,000 ms (exactly 24 h) passes, and 90,000,000 ms (25 h) fails. A disabled reminder
        // skips the check whatever its value is.
        if (saveActiveSessionReminderNotificationChecked &&
            (
                saveActiveSessionReminderInterval == 0L ||
                    saveActiveSessionReminderInterval > TimeUnit.HOURS.toMillis(24)
                )
        ) {
            validationErrorFlag.postValue(true)
            return
        }

        // The same 1 ms to 24 h rule applies to the nearly-ended threshold, checked only when that
        // reminder is enabled.
        if (saveSessionNearlyEndedReminderNotificationChecked &&
            (
                saveSessionNearlyEndedThreshold == 0L ||
                    saveSessionNearlyEndedThreshold > TimeUnit.HOURS.toMillis(24)
                )
        ) {
            validationErrorFlag.postValue(true)
            return
        }

        // These preferences are written before any network call and are not rolled back if the
        // later push update fails.
        preferencesProvider.parkingSessionReminderNotificationEnabled =
            saveActiveSessionReminderNotificationChecked
        preferencesProvider.parkingSessionReminderInterval =
            saveActiveSessionReminderInterval
        preferencesProvider.parkingSessionNearlyEndedNotificationEnabled =
            saveSessionNearlyEndedReminderNotificationChecked
        preferencesProvider.parkingSessionNearlyEndedThreshold =
            saveSessionNearlyEndedThreshold
        preferencesProvider.parkingSessionEndedNotificationEnabled =
            mutableState.value.toggleState.sessionEndedReminderNotificationChecked
        preferencesProvider.geoFenceNotificationEnabled =
            mutableState.value.toggleState.geoFenceNotificationChecked
        preferencesProvider.movementNotificationEnabled =
            mutableState.value.toggleState.movementNotificationChecked

        // No remote call is needed when the off-street toggle matches its stored value and the
        // temporary vehicle toggle also matches. While the TEMPORARY_VEHICLE flag is off, the
        // temporary vehicle comparison is skipped entirely. For example, with the flag off and
        // only movement changed, success is posted directly.
        if (preferencesProvider.anprSessionNotificationEnabled ==
            mutableState.value.toggleState.offStreetSessionReminderNotificationChecked &&
            (
                !FeatureFlag.TEMPORARY_VEHICLE.isEnabled() ||
                    preferencesProvider.temporaryVehicleNotificationEnabled ==
                    mutableState.value.toggleState.temporaryVehicleNotificationChecked
                )
        ) {
            // Movement was already persisted above, so this direct path needs no call to
            // onSettingsSaved.
            saveSucceededFlag.postValue(true)
        } else {
            // Dispatch push notification update
            val topics = mutableListOf<String>()

            // A topic is added only on a change from stored false to checked true. Unchecking, or
            // leaving the value unchanged, adds nothing.
            val offStreetCheckedAndRegisterNeeded =
                mutableState.value.toggleState.offStreetSessionReminderNotificationChecked &&
                    preferencesProvider.anprSessionNotificationEnabled !=
                    mutableState.value.toggleState.offStreetSessionReminderNotificationChecked

            // For example, with stored false, checked true and TOLLING_PHASE_ONE enabled, the list
            // becomes offstreet/anpr and tolling/anpr.
            if (offStreetCheckedAndRegisterNeeded) {
                topics.add("offstreet/anpr")
                if (FeatureFlag.TOLLING_PHASE_ONE.isEnabled()) {
                    topics.add("tolling/anpr")
                }
            }

            // Uses the same rule as off-street: the topic is added only on a change from stored
            // false to checked true.
            val temporaryVehicleCheckedAndRegisterNeeded =
                mutableState.value.toggleState.temporaryVehicleNotificationChecked &&
                    preferencesProvider.temporaryVehicleNotificationEnabled !=
                    mutableState.value.toggleState.temporaryVehicleNotificationChecked

            if (temporaryVehicleCheckedAndRegisterNeeded) {
                topics.add("vehicle/expire")
            }

            // A list left empty here, for example when a toggle was only unchecked, takes the
            // deletion branch of dispatchPushNotificationsUpdate.
            dispatchPushNotificationsUpdate(
                notifications = topics,
                onSuccess = {
                    onSettingsSaved()
                },
                onError = { e ->
                    onSettingsSaveError(e)
                }
            )
        }
    }

    /**
     * Runs only after the remote update succeeds. Storing these values here means the next save
     * compares against them, so the same change does not trigger another remote call.
     */
    private fun onSettingsSaved() {
        preferencesProvider.anprSessionNotificationEnabled =
            mutableState.value.toggleState.offStreetSessionReminderNotificationChecked

        preferencesProvider.temporaryVehicleNotificationEnabled =
            mutableState.value.toggleState.temporaryVehicleNotificationChecked

        // Movement was already written in saveNotificationSettings; writing it again here stores
        // the same current toggle value.
        preferencesProvider.movementNotificationEnabled =
            mutableState.value.toggleState.movementNotificationChecked

        saveSucceededFlag.postValue(true)
    }

    /**
     * Restores the two push-backed toggles to their stored values, which were left unchanged
     * because onSettingsSaved never ran. Local preferences written earlier in the save keep their
     * new values.
     */
    private fun onSettingsSaveError(e: Exception) {
        mutableState.update {
            it.copy(
                toggleState = it.toggleState.copy(
                    offStreetSessionReminderNotificationChecked = preferencesProvider.anprSessionNotificationEnabled,
                    temporaryVehicleNotificationChecked = preferencesProvider.temporaryVehicleNotificationEnabled
                )
            )
        }

        // Reports the failure through the shared error LiveData and leaves saveSucceeded false, so
        // the screen does not treat the save as finished.
        error.postValue(e)
        saveSucceededFlag.postValue(false)
    }
}
