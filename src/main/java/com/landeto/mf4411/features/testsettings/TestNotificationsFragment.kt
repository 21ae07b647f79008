/*
 * Debug screen that fires each kind of parking notification on demand and shows two
 * notification-obstruction labels. onViewCreated starts collecting the obstruction state from an
 * activity-scoped view model and wires every button to a private extension function below. Those
 * functions either build a notification from fixture data and show it at once, or hand timing to
 * NotificationScheduler after a toast. Tapping the two obstruction labels sends events to a
 * separate fragment-scoped action view model instead of showing anything.
 */
package com.landeto.mf4411.features.testsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.landeto.mf4411.base.notifications.NotificationObstructionType
import com.landeto.mf4411.custom_view.Toolbar4411
import com.landeto.mf4411.domain.parking.ParkingNotificationType
import com.landeto.mf4411.domain.parking.Partner
import com.landeto.mf4411.domain.parking.Translations
import com.landeto.mf4411.features.geofenced_notifications.GeofencedNotification
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModel2
import unnamed.BaseViewModelFragment
import unnamed.FragmentTestNotificationsBinding
import unnamed.NotificationActionEvent
import unnamed.NotificationActionViewModel
import unnamed.NotificationObstructionViewModel
import unnamed.NotificationScheduler
import unnamed.ObstructionEvent
import unnamed.ParkingFixtures
import unnamed.ParkingNotifications
import unnamed.collectInFragment

class TestNotificationsFragment : BaseViewModelFragment<BaseViewModel2, FragmentTestNotificationsBinding>() {

    override val mainViewModel: BaseViewModel2 by viewModel()
    /**
     * Scoped to the host activity by Koin, so this obstruction state is shared with anything else
     * in that activity, while the other two view models belong to this fragment.
     */
    private val stateViewModel: NotificationObstructionViewModel by activityViewModel()
    /**
     * Left non-private because the top-level extension functions at the end of the file call it,
     * and they cannot reach private members of the class.
     */
    val actionViewModel: NotificationActionViewModel by viewModel()

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentTestNotificationsBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeState()
        setupClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Reports every resume, including returns from other screens, to the shared obstruction
        // view model.
        stateViewModel.onEvent(ObstructionEvent.ScreenResumed)
    }

    fun observeState() {
        // Reads bindingOrNull on each emission, so an emission arriving while no view exists
        // changes nothing; each label is set to its enum name only when a matching obstruction is
        // in the list.
        collectInFragment(stateViewModel.getObstructionStateFlow()) { state ->
            bindingOrNull?.let { binding ->
                state.obstructions.find { it.type == NotificationObstructionType.POWER_SAVE_MODE }
                    ?.let { notificationObstructionModel ->
                        binding.powerSaveModeLabel.setLabel(
                            notificationObstructionModel.type.name
                        )
                    }
                // Handle APP_BACKGROUND_RESTRICTION label update
                state.obstructions.find { it.type == NotificationObstructionType.APP_BACKGROUND_RESTRICTION }
                    ?.let { notificationObstructionModel ->
                        binding.appBackgroundRestrictionLabel.setLabel(
                            notificationObstructionModel.type.name
                        )
                    }
            }
        }
    }

    private fun setupClickListeners() {
        binding.toolbar.backListener = object : Toolbar4411.BackListener {
            override fun onBack() {
                findNavController().e0()
            }
        }

        // Every handler receives the clicked view and takes its context from it.
        binding.basicNotificationButton.setOnClickListener { showBasicNotification(it) }
        binding.alternateNotificationButton.setOnClickListener { showAlternateNotification(it) }
        binding.remainNotificationButton.setOnClickListener { showRemainNotification(it) }
        binding.stoppedNotificationButton.setOnClickListener { showStoppedNotification(it) }
        binding.noPaymentMethodButton.setOnClickListener { showPaymentMethodNotification(it) }
        binding.inactiveUserButton.setOnClickListener { showInactiveUserNotification(it) }
        binding.registrationInterruptedButton.setOnClickListener { showRegistrationInterruptedNotification(it) }
        binding.geofenceButton.setOnClickListener { showGeofenceNotification(it) }
        binding.powerSaveModeLabel.setOnClickListener { sendFirstUiEvent(it) }
        binding.appBackgroundRestrictionLabel.setOnClickListener { sendSecondUiEvent(it) }
    }
}

/**
 * Shows the movement notification right away with the fixed id 1337 and no extra string argument,
 * unlike the parking and geofence buttons.
 */
private fun TestNotificationsFragment.showBasicNotification(view: View) {
    ParkingNotifications.showNotification2(
        view.context,
        1337,
        ParkingNotifications.buildMovementNotification(view.context)
    )
}

/**
 * Same pattern as the basic button, but with the invoice builder and the id 8.
 */
private fun TestNotificationsFragment.showAlternateNotification(view: View) {
    ParkingNotifications.showNotification2(
        view.context,
        8,
        ParkingNotifications.buildInvoiceNotification(view.context)
    )
}

/**
 * Uses a fresh fixture session with the REMAIN type, the id 420 and the "PARKING" string.
 */
private fun TestNotificationsFragment.showRemainNotification(view: View) {
    ParkingNotifications.showNotification2(
        view.context,
        420,
        ParkingNotifications.buildParkingReminder(
            view.context,
            ParkingFixtures.createSession(),
            ParkingNotificationType.REMAIN
        ),
        "PARKING"
    )
}

/**
 * Same fixture as the remain button, but apply sets its status to "stopped" before it is passed
 * in, and the type is STOPPED; it reuses the id 420 and "PARKING".
 */
private fun TestNotificationsFragment.showStoppedNotification(view: View) {
    ParkingNotifications.showNotification2(
        view.context,
        420,
        ParkingNotifications.buildParkingReminder(
            view.context,
            ParkingFixtures.createSession().apply { this.status = "stopped" },
            ParkingNotificationType.STOPPED
        ),
        "PARKING"
    )
}

/**
 * The toast is shown before scheduling; the timings in its text are fixed wording, not computed
 * here, because the schedule is set inside scheduleNoPaymentMethodRetry.
 */
private fun TestNotificationsFragment.showPaymentMethodNotification(view: View) {
    Toast.makeText(
        view.context,
        "2 No paymentmethod notifications scheduled in approximately 1 min and 2 min from now (TM)",
        Toast.LENGTH_LONG
    ).show()
    NotificationScheduler.scheduleNoPaymentMethodRetry(view.context)
}

private fun TestNotificationsFragment.showInactiveUserNotification(view: View) {
    Toast.makeText(view.context, "Inactive user notification scheduled in 10 seconds", Toast.LENGTH_LONG).show()
    // The delay is given in milliseconds: TimeUnit.SECONDS.toMillis(10L) gives 10,000, which
    // matches the 10 seconds in the toast.
    NotificationScheduler.scheduleNotification(
        view.context,
        23456,
        TimeUnit.SECONDS.toMillis(10L)
    )
}

private fun TestNotificationsFragment.showRegistrationInterruptedNotification(view: View) {
    Toast.makeText(
        view.context,
        "Registration interrupted notification scheduled in approximately 1 min and 2 min from now (TM)",
        Toast.LENGTH_LONG
    ).show()
    NotificationScheduler.scheduleRegistrationRetry(view.context)
}

/**
 * Both objects are hand-built test values; the 13 given to GeofencedNotification is repeated as
 * the first Partner argument, and both of its coordinates are 0.0.
 */
private fun TestNotificationsFragment.showGeofenceNotification(view: View) {
    ParkingNotifications.showNotification2(
        view.context,
        80085,
        ParkingNotifications.buildGeofenceNotification(
            view.context,
            GeofencedNotification(
                0.0,
                0.0,
                100.0f,
                13,
                "new_partner"
            ),
            Partner(
                13,
                "test",
                35,
                "place",
                false,
                false,
                false,
                35,
                "te",
                "NL",
                Translations(
                    "test",
                    "test",
                    "test"
                ),
                null,
                "code"
            )
        ),
        "GEOFENCE"
    )
}

/**
 * The clicked view is unused; the label tap only forwards a fixed event to the action view model.
 */
private fun TestNotificationsFragment.sendFirstUiEvent(v: View) {
    actionViewModel.onEvent(NotificationActionEvent.FirstUiEvent)
}

private fun TestNotificationsFragment.sendSecondUiEvent(v: View) {
    actionViewModel.onEvent(NotificationActionEvent.SecondUiEvent)
}
