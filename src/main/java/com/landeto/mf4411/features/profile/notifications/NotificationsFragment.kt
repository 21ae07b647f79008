/*
 * Drives a notification settings screen: view-model state is pushed into switches, time pickers
 * and labels, and each switch change goes back as a NotificationsSettingsEvent after a chain of
 * permission and channel checks. A toggle passes through handleNotificationToggle, then optionally
 * a location or activity-recognition step, each built on setupPermissionToggle, which asks for a
 * missing runtime permission through one shared launcher. That launcher has a single result
 * callback, so the callbacks of the request in flight are parked in fields and read when the
 * result arrives. The toggle checks read channel flags copied from each state emission, so they
 * follow the latest collected state. Saving is delegated to the view model, and a successful save
 * pops this screen.
 */
package com.landeto.mf4411.features.profile.notifications

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.NavHostFragment
import com.landeto.mf4411.custom_view.TimePicker
import marlon.mobilefor_4411.R
import unnamed.Logger
import unnamed.AppTheme
import unnamed.BaseViewModelFragment
import unnamed.FeatureFlag
import unnamed.FragmentNotificationsBinding
import unnamed.NavGraphDirections
import unnamed.NotificationObstructionViewModel
import unnamed.NotificationObstructionBanner
import unnamed.NotificationType
import unnamed.NotificationsViewState
import unnamed.collectInFragment
import unnamed.DateUtils
import unnamed.gone
import unnamed.hasPermission
import unnamed.show

class NotificationsFragment : BaseViewModelFragment<NotificationsViewModel, FragmentNotificationsBinding>() {
    // Cleared after every permission result.
    var pendingPermissionGranted: (() -> Unit)? = null
    var pendingPermissionDenied: ((Boolean) -> Unit)? = null

    /**
     * Created lazily with no locking, so first access belongs on a single thread such as the main
     * thread; FragmentProvider makes this fragment's own ViewModelStore the owner, so the instance
     * follows the fragment's store.
     */
    override val viewModel: NotificationsViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        NotificationsViewModelProvider(this, null, FragmentProvider(this), null, null)
    )
    /**
     * Uses the host activity's ViewModelStore through ActivityProvider, so it can be shared with
     * other fragments of the same activity; first access before the fragment is attached throws
     * from requireActivity.
     */
    val permissionViewModel: NotificationObstructionViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        PermissionViewModelProvider(this, null, ActivityProvider(this), null, null)
    )

    override fun onResume() {
        super.onResume()
        Logger.e("onResume()")
        // Asks the view model to re-read permission states on every resume, including a return
        // from another screen or app where a permission may have changed.
        viewModel.refreshPermissionStates()
    }

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): FragmentNotificationsBinding {
        return FragmentNotificationsBinding.inflate(layoutInflater, container, false)
    }

    // region Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupListeners()

        // The obstruction banner is drawn in Compose inside the classic layout and receives the
        // activity-scoped permissionViewModel; its click callback opens the global
        // notification-obstructions destination.
        binding.obstructionsComposeView.setContent {
            AppTheme {
                NotificationObstructionBanner(Modifier.padding(vertical = 8.dp), permissionViewModel, false) {
                    NavHostFragment.findNavController(this@NotificationsFragment)
                        .navigate(NavGraphDirections.actionGlobalNotificationObstructions())
                }
            }
        }
        // When the flag is on, only the texts of the vehicle switch and its description change;
        // its listener and its state binding stay the same.
        if (FeatureFlag.TOLLING_PHASE_ONE.isEnabled) {
            bindingOrNull?.apply {
                vehicleNotificationsSwitch.setText(R.string.notification_settings_ANPR_setting_title)
                vehicleNotificationsDescription.setText(R.string.notification_settings_ANPR_setting_description)
            }
        }
    }

    // endregion

    // region Observing ViewModel
    private fun observeViewModel() {
        // State is applied only while the view binding exists; emissions that arrive without a
        // binding are dropped here.
        collectInFragment(viewModel.state) { state ->
            if (bindingOrNull != null) {
                // Channel flags are stored before the widgets are updated, because setting a
                // switch's checked value runs its listener when the value changes, and that
                // listener reads these flags.
                pushEnabled = state.channelState.areNotificationsEnabled
                parkingEnabled = state.channelState.parkingChannelEnabled
                invoiceChannelEnabled = state.channelState.invoiceChannelEnabled
                movementChannelEnabled = state.channelState.movementChannelEnabled

                updateAlertRecurrent(state)
                updateAlertBeforeEnd(state)
                updateInvoiceNotifications(state)
                updateVehicleNotifications(state)
                updateTemporaryVehicleNotifications(state)
                updateGeofencedNotifications(state)
                updateMovementNotifications(state)
            }
        }
        viewModel.validationError.observe(viewLifecycleOwner) { value ->
            if (value) {
                Toast.makeText(context, R.string.invalid_notification_interval, Toast.LENGTH_SHORT).show()
            }
        }
        // A true value pops this screen off the navigation back stack; false is only logged.
        viewModel.saveSucceeded.observe(viewLifecycleOwner) { value ->
            Logger.e("preferenceUpdateSucceeded value received: $value")
            if (value) NavHostFragment.findNavController(this).popBackStack()
        }
        // Called once each time the view is created, right after the observers are registered.
        viewModel.syncPushNotificationTokenIfNeeded(requireContext())
    }
    // endregion

    // region Listeners setup
    fun setupListeners() {
        bindingOrNull?.apply {
            // Each switch listener hands handleNotificationToggle three callbacks: the channel
            // flag to check, the dialog to show when that channel is off, and the event that
            // records the new checked value. The first five switches all check the parking
            // channel.
            alertRecurrentSwitch.setOnCheckedChangeListener { _, isChecked ->
                handleNotificationToggle(
                    isChecked,
                    { parkingEnabled },
                    { showChannelEnableDialog(NotificationType.PARKING) },
                    { viewModel.onEvent(NotificationsSettingsEvent.OnActiveSessionReminderCheckChanged(it)) }
                )
            }

            // Picker changes are forwarded as the picker's currentTime value; the hours and
            // minutes arguments are not used here.
            tpAlertRecurrent.setOnValueChangedListener(object : TimePicker.OnTimeChangedListener {
                override fun onTimeChanged(hours: Int, minutes: Int, currentTime: Long) {
                    viewModel.onEvent(NotificationsSettingsEvent.OnActiveSessionReminderIntervalChanged(currentTime))
                }
            })

            alertBeforeEndSwitch.setOnCheckedChangeListener { _, isChecked ->
                handleNotificationToggle(
                    isChecked,
                    { parkingEnabled },
                    { showChannelEnableDialog(NotificationType.PARKING) },
                    { viewModel.onEvent(NotificationsSettingsEvent.OnSessionNearlyEndedReminderCheckChanged(it)) }
                )
            }

            tpAlertBeforeEnd.setOnValueChangedListener(object : TimePicker.OnTimeChangedListener {
                override fun onTimeChanged(hours: Int, minutes: Int, currentTime: Long) {
                    viewModel.onEvent(NotificationsSettingsEvent.OnSessionNearlyEndedReminderThresholdChanged(currentTime))
                }
            })

            invoiceNotificationsSwitch.setOnCheckedChangeListener { _, isChecked ->
                handleNotificationToggle(
                    isChecked,
                    { parkingEnabled },
                    { showChannelEnableDialog(NotificationType.PARKING) },
                    { viewModel.onEvent(NotificationsSettingsEvent.OnSessionEndedReminderCheckChanged(it)) }
                )
            }
            vehicleNotificationsSwitch.setOnCheckedChangeListener { _, isChecked ->
                handleNotificationToggle(
                    isChecked,
                    { parkingEnabled },
                    { showChannelEnableDialog(NotificationType.PARKING) },
                    { viewModel.onEvent(NotificationsSettingsEvent.OnOffStreetSessionReminderCheckChanged(it)) }
                )
            }
            vehicleBgLocationNotificationsSwitch.setOnCheckedChangeListener { _, isChecked ->
                handleNotificationToggle(
                    isChecked,
                    { parkingEnabled },
                    { showChannelEnableDialog(NotificationType.PARKING) },
                    { viewModel.onEvent(NotificationsSettingsEvent.OnTemporaryVehicleReminderCheckChanged(it)) }
                )
            }
            // Geofence toggles add a fourth step: once notifications and the invoice channel pass,
            // fine location is checked, and once that passes, background location. Every step
            // reports through the same geofence event, so any denied step leaves the switch
            // unchecked.
            geofencedVehicleNotificationsSwitch.setOnCheckedChangeListener { _, isChecked ->
                handleNotificationToggle(
                    isChecked,
                    { invoiceChannelEnabled },
                    { showChannelEnableDialog(NotificationType.INVOICE) },
                    { viewModel.onEvent(NotificationsSettingsEvent.OnGeoFenceReminderCheckChanged(it)) },
                    {
                        // Example on Android 13 with notifications allowed but no location:
                        // checking the switch sends true, finds no notification request needed and
                        // the invoice channel on, then this call sends true again and launches the
                        // fine-location request; on a grant it sends true and moves to the
                        // background-location step.
                        handleFineLocationToggle(
                            isChecked,
                            { viewModel.onEvent(NotificationsSettingsEvent.OnGeoFenceReminderCheckChanged(it)) },
                            {
                                handleBackgroundLocationToggle(
                                    isChecked,
                                    { viewModel.onEvent(NotificationsSettingsEvent.OnGeoFenceReminderCheckChanged(it)) }
                                )
                            }
                        )
                    }
                )
            }
            // The movement switch checks the movement channel and then the activity-recognition
            // permission.
            geofencedVehicleBgLocationNotificationsSwitch.setOnCheckedChangeListener { _, isChecked ->
                handleNotificationToggle(
                    isChecked,
                    { movementChannelEnabled },
                    { showChannelEnableDialog(NotificationType.MOVEMENT) },
                    { viewModel.onEvent(NotificationsSettingsEvent.OnMovementReminderCheckChanged(it)) },
                    {
                        // Below Android 10 this call does nothing, so the value already sent by
                        // the notification step stands.
                        handleActivityRecognitionToggle(isChecked) {
                            viewModel.onEvent(NotificationsSettingsEvent.OnMovementReminderCheckChanged(it))
                        }
                    }
                )
            }

            saveButton.setOnClickListener {
                viewModel.onEvent(NotificationsSettingsEvent.OnSaveActionClicked)
            }
        }
    }
    // endregion

    // region Permission handling
    var pushEnabled: Boolean = true
    /**
     * These flags and pushEnabled above start as true and are overwritten by every state emission,
     * so a toggle handled before the first emission passes the channel checks.
     */
    var parkingEnabled: Boolean = true
    var invoiceChannelEnabled: Boolean = true
    var movementChannelEnabled: Boolean = true

    // Stored callbacks for permission flow
    var onPermissionGranted: (() -> Unit)? = null
    /**
     * Hold the callbacks of the request in flight; a new request replaces them, so only the latest
     * request's callbacks run when a result arrives. The denial callback's argument is true when
     * the system will no longer show its own prompt.
     */
    var onPermissionDenied: ((Boolean) -> Unit)? = null

    // Tells whether the system would still show a rationale for the last requested permission
    var shouldAskPermission: () -> Boolean = { true }

    // Permission launcher
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        Logger.e("Permission launched with result: $isGranted")
        // The launcher is registered during construction, as registerForActivityResult requires
        // before the fragment is created; each result runs the stored grant or denial callback.
        if (isGranted) {
            onPermissionGranted?.invoke()
        } else {
            // Passes true when shouldShowRequestPermissionRationale now returns false, which after
            // a denial means the system will not prompt again; setupPermissionToggle then shows
            // the app-settings dialog. Example: rationale check false gives the callback true.
            onPermissionDenied?.invoke(!shouldAskPermission())
        }
        pendingPermissionGranted = null
        pendingPermissionDenied = null
        // Resets the rationale check, so a result that arrives without a fresh request reports
        // false to the denial callback.
        shouldAskPermission = { true }
    }

    /**
     * Shared by every toggle: it reports the new value at once, then, for a check, requests the
     * permission if needed and checks the channel, reporting false and showing the matching dialog
     * at the first failing step, and calling onPreconditionsMet only when every step passes.
     */
    fun setupPermissionToggle(
        permission: String,
        shouldAskPermission: () -> Boolean,
        showPermissionRationale: () -> Unit,
        isChannelEnabled: () -> Boolean,
        showChannelRationale: () -> Unit,
        isChecked: Boolean,
        onCheckChange: (Boolean) -> Unit,
        onPreconditionsMet: () -> Unit
    ) {
        onCheckChange(isChecked) // in any case we update the selected toggle.
        if (!isChecked) return // If user unchecks, we stop the flow.
        // This is the parameter, not the property of the same name: here it tells whether the
        // permission is still missing, via the is...Needed checks that callers pass.
        if (shouldAskPermission()) {
            // The channel is checked only after a grant, so a granted permission with the channel
            // off still ends unchecked with the channel dialog.
            requestPermissionWithCallbacks(
                permission,
                onGranted = {
                    if (isChannelEnabled()) {
                        onCheckChange(true)
                        onPreconditionsMet()
                    } else {
                        onCheckChange(false)
                        showChannelRationale()
                    }
                },
                onDenied = { isDenied ->
                    onCheckChange(false)
                    if (isDenied) {
                        // The app shows its own dialog only when the system will not prompt again;
                        // an ordinary denial just leaves the switch unchecked.
                        showPermissionRationale()
                    }
                }
            )
        } else {
            // If channel is disabled, then uncheck the toggle and show rationale to activate it.
            if (!isChannelEnabled()) {
                onCheckChange(false)
                showChannelRationale()
            } else {
                onPreconditionsMet()
            }
        }
    }

    /**
     * On Android 13 and above the POST_NOTIFICATIONS permission goes through
     * setupPermissionToggle; the default onPreconditionsMet does nothing, which the plain
     * notification switches rely on.
     */
    fun handleNotificationToggle(
        isChecked: Boolean,
        isChannelEnabled: () -> Boolean,
        showChannelRationale: () -> Unit,
        onCheckChange: (Boolean) -> Unit,
        onPreconditionsMet: () -> Unit = {}
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            setupPermissionToggle(
                Manifest.permission.POST_NOTIFICATIONS,
                ::isPostNotificationPermissionNeeded,
                ::showSecondPermissionDialog,
                isChannelEnabled,
                showChannelRationale,
                isChecked,
                onCheckChange,
                onPreconditionsMet
            )
        } else {
            // Below API 33 there is no runtime permission; rely on the notifications and channel state.
            onCheckChange(isChecked)
            if (!isChecked) return // If user unchecks, we stop the flow.
            // pushEnabled comes from areNotificationsEnabled in the last state, so with the app's
            // notifications off the switch is unchecked and the settings dialog shown before the
            // channel is checked at all.
            if (!pushEnabled) {
                onCheckChange(false)
                showSecondPermissionDialog()
            } else {
                // If channel is disabled, then uncheck the toggle and show rationale to activate it.
                if (!isChannelEnabled()) {
                    onCheckChange(false)
                    showChannelRationale()
                } else {
                    onPreconditionsMet()
                }
            }
        }
    }

    /**
     * Fine location has no channel, so the channel check always passes and the channel dialog is
     * empty; the request runs on every API level.
     */
    fun handleFineLocationToggle(isChecked: Boolean, onCheckChange: (Boolean) -> Unit, onPreconditionsMet: () -> Unit) {
        setupPermissionToggle(
            Manifest.permission.ACCESS_FINE_LOCATION,
            ::isFineLocationPermissionNeeded,
            ::showFineLocationRationaleDialog,
            { true },
            {},
            isChecked,
            onCheckChange,
            onPreconditionsMet
        )
    }

    /**
     * Called here only after fine location passes; below Android 10 it goes straight to
     * onPreconditionsMet, whose default does nothing.
     */
    fun handleBackgroundLocationToggle(
        isChecked: Boolean,
        onCheckChange: (Boolean) -> Unit,
        onPreconditionsMet: () -> Unit = {}
    ) {
        // The background location permission only exists on Android 10 or above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setupPermissionToggle(
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                ::isBackgroundLocationPermissionNeeded,
                ::showBackgroundLocationRationaleDialog,
                { true },
                {},
                isChecked,
                onCheckChange,
                onPreconditionsMet
            )
        } else onPreconditionsMet()
    }

    /**
     * Ends the movement chain, so its final step is empty; below Android 10 neither the permission
     * check nor onCheckChange runs.
     */
    fun handleActivityRecognitionToggle(isChecked: Boolean, onCheckChange: (Boolean) -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setupPermissionToggle(
                Manifest.permission.ACTIVITY_RECOGNITION,
                ::isActivityRecognitionPermissionNeeded,
                ::showMovementPermissionDialog,
                { true },
                {},
                isChecked,
                onCheckChange,
                {}
            )
        }
    }

    fun requestPermissionWithCallbacks(
        permission: String,
        onGranted: () -> Unit,
        onDenied: (Boolean) -> Unit
    ) {
        onPermissionGranted = onGranted
        onPermissionDenied = onDenied
        // The rationale check is deferred, so it runs after the system dialog closes and reflects
        // the user's answer.
        shouldAskPermission = { shouldShowRequestPermissionRationale(permission) }
        permissionLauncher.launch(permission)
    }

    // Permission checking methods
    fun isPostNotificationPermissionNeeded(): Boolean {
        // Below Android 13 there is no notification runtime permission, so nothing is needed; a
        // detached fragment (null activity) also reports false, so no request is launched and the
        // channel check runs instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.let { !it.hasPermission(Manifest.permission.POST_NOTIFICATIONS) } ?: false
        } else false
    }

    fun isFineLocationPermissionNeeded(): Boolean {
        // Checked on every API level; false when the fragment is detached.
        return activity?.let { !it.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) } ?: false
    }

    fun isBackgroundLocationPermissionNeeded(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity?.let { !it.hasPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION) } ?: false
        } else false
    }

    fun isActivityRecognitionPermissionNeeded(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity?.let { !it.hasPermission(Manifest.permission.ACTIVITY_RECOGNITION) } ?: false
        } else false
    }
    // endregion

    // region Permission dialog setup
    fun showBackgroundLocationRationaleDialog() {
        // From Android 11 the dialog text embeds the system's label for the background-location
        // option, read from the package manager.
        val secondaryText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String.format(
                getString(R.string.location_background_permission_second_request_description_with_placeholder),
                activity?.packageManager?.backgroundPermissionOptionLabel
            )
        } else {
            getString(R.string.location_background_permission_second_request_description)
        }

        val title = getString(R.string.location_background_permission_second_request_title)

        showPermissionDialog(
            title,
            secondaryText,
            getString(R.string.app_settings),
            { viewModel.onEvent(NotificationsSettingsEvent.OnAppSettingsActionClicked) },
            getString(R.string.general_cancel),
            {}
        )
    }

    /**
     * Shows the same location dialog text as the background-location dialog, with the same
     * app-settings action.
     */
    fun showFineLocationRationaleDialog() {
        val secondaryText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String.format(
                getString(R.string.location_background_permission_second_request_description_with_placeholder),
                activity?.packageManager?.backgroundPermissionOptionLabel
            )
        } else {
            getString(R.string.location_background_permission_second_request_description)
        }

        val title = getString(R.string.location_background_permission_second_request_title)

        showPermissionDialog(
            title,
            secondaryText,
            getString(R.string.app_settings),
            { viewModel.onEvent(NotificationsSettingsEvent.OnAppSettingsActionClicked) },
            getString(R.string.general_cancel),
            {}
        )
    }

    fun showMovementPermissionDialog() {
        showPermissionDialog(
            getString(R.string.movement_permission_title),
            getString(R.string.movement_permission_description),
            getString(R.string.app_settings),
            { viewModel.onEvent(NotificationsSettingsEvent.OnAppSettingsActionClicked) },
            getString(R.string.general_cancel),
            {}
        )
    }

    /**
     * Shown when a channel is off; the positive action sends the channel type in its event.
     */
    fun showChannelEnableDialog(channelType: NotificationType) {
        showPermissionDialog(
            getString(R.string.notification_settings_screen_enable_channel_title),
            getString(R.string.notification_settings_screen_enable_channel_description),
            getString(R.string.notification_settings_screen_enable_channel_action),
            { viewModel.onEvent(NotificationsSettingsEvent.OnAppNotificationsSettingsActionClicked(channelType)) },
            getString(R.string.general_cancel),
            {}
        )
    }

    fun showSecondPermissionDialog() {
        showPermissionDialog(
            getString(R.string.notification_permissions_second_request_title),
            getString(R.string.notification_permissions_second_request_description),
            getString(R.string.app_settings),
            { viewModel.onEvent(NotificationsSettingsEvent.OnAppSettingsActionClicked) },
            getString(R.string.general_cancel),
            {}
        )
    }

    /**
     * Does nothing when the fragment is detached; each button dismisses the dialog before running
     * its action.
     */
    fun showPermissionDialog(
        title: String,
        description: String,
        positiveActionText: String,
        onPositiveAction: () -> Unit,
        negativeActionText: String,
        onNegativeAction: () -> Unit
    ) {
        activity?.let {
            AlertDialog.Builder(it)
                .setTitle(title)
                .setMessage(description)
                .setPositiveButton(positiveActionText) { dialog, _ ->
                    dialog.dismiss()
                    onPositiveAction()
                }
                .setNegativeButton(negativeActionText) { dialog, _ ->
                    dialog.dismiss()
                    onNegativeAction()
                }
                .show()
        }
    }
    // endregion

    // region State updates to UI
    fun updateAlertRecurrent(state: NotificationsViewState) {
        // Sets the switch from state, which runs its listener when the value differs; the picker
        // and label are shown only while the reminder is on, but their values are updated either
        // way.
        bindingOrNull?.apply {
            alertRecurrentSwitch.isChecked = state.toggleState.activeSessionReminderNotificationChecked
            if (state.toggleState.activeSessionReminderNotificationChecked) {
                tpAlertRecurrent.show()
                labelAlertRecurrent.show()
            } else {
                tpAlertRecurrent.gone()
                labelAlertRecurrent.gone()
            }
            tpAlertRecurrent.setTime(state.activeSessionReminderInterval)
            // The label is built from the picker's hours and minutes after setTime, so it shows
            // what the picker made of the interval.
            labelAlertRecurrent.text = formatAlertTime(
                tpAlertRecurrent.hours,
                tpAlertRecurrent.minutes,
                false
            )
        }
    }

    fun updateAlertBeforeEnd(state: NotificationsViewState) {
        bindingOrNull?.apply {
            alertBeforeEndSwitch.isChecked = state.toggleState.sessionNearlyEndedReminderNotificationChecked
            if (state.toggleState.sessionNearlyEndedReminderNotificationChecked) {
                tpAlertBeforeEnd.show()
                labelAlertBeforeEnd.show()
            } else {
                tpAlertBeforeEnd.gone()
                labelAlertBeforeEnd.gone()
            }
            tpAlertBeforeEnd.setTime(state.sessionNearlyEndedThreshold)
            labelAlertBeforeEnd.text = formatAlertTime(
                tpAlertBeforeEnd.hours,
                tpAlertBeforeEnd.minutes,
                true
            )
        }
    }

    fun updateInvoiceNotifications(state: NotificationsViewState) {
        bindingOrNull?.apply {
            invoiceNotificationsSwitch.isChecked = state.toggleState.sessionEndedReminderNotificationChecked
        }
    }

    fun updateVehicleNotifications(state: NotificationsViewState) {
        bindingOrNull?.apply {
            vehicleNotificationsSwitch.isChecked = state.toggleState.offStreetSessionReminderNotificationChecked
        }
    }

    fun updateTemporaryVehicleNotifications(state: NotificationsViewState) {
        bindingOrNull?.apply {
            // Visibility of the whole section follows the state flag, while the switch inside is
            // set either way.
            if (state.shouldShowTemporaryVehicleNotificationComponents) {
                temporaryVehiclePushNotifications.show()
            } else {
                temporaryVehiclePushNotifications.gone()
            }
            vehicleBgLocationNotificationsSwitch.isChecked = state.toggleState.temporaryVehicleNotificationChecked
        }
    }

    fun updateGeofencedNotifications(state: NotificationsViewState) {
        bindingOrNull?.apply {
            if (state.shouldShowGeofenceNotificationComponents) {
                geofencedNotifications.show()
            } else {
                geofencedNotifications.gone()
            }
            geofencedVehicleNotificationsSwitch.isChecked = state.toggleState.geoFenceNotificationChecked
        }
    }

    fun updateMovementNotifications(state: NotificationsViewState) {
        bindingOrNull?.apply {
            geofencedVehicleBgLocationNotificationsSwitch.isChecked = state.toggleState.movementNotificationChecked
        }
    }
    // endregion

    // region Formatting
    fun formatAlertTime(
        hours: Int,
        minutes: Int,
        before: Boolean
    ): String {
        // Appends the before text to the time for the before-end reminder, or puts the every text
        // in front of it for the recurring one; an empty formatted time gives an empty result with
        // no prefix or suffix. Example: before=true with time T gives T followed by the _before
        // string.
        return resources.run {
            val time = DateUtils.formatHoursMinutes(this, hours, minutes, true)
            val beforeSuffix = getString(R.string._before)
            val recurrent = getString(R.string.every_)

            if (before) {
                time + (if (TextUtils.isEmpty(time)) "" else beforeSuffix)
            } else {
                (if (TextUtils.isEmpty(time)) "" else recurrent) + time
            }
        }
    }
    // endregion
}
