package com.landeto.mf4411.features.core.parking

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.landeto.mf4411.custom_view.ButtonContainerWithCheckmarkAnimationView
import com.landeto.mf4411.custom_view.Notification2
import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.SessionDetailParking
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModelFragment
import unnamed.BillingOptionsHelper
import unnamed.ColorResolver
import unnamed.CurrentParkingBinding
import unnamed.DateUtils
import unnamed.LicensePlateCountries
import unnamed.Logger
import unnamed.MainViewModel
import unnamed.ParkingViewModel
import unnamed.SessionArgs
import unnamed.SpannableBuilder
import unnamed.SessionStoppedEvent
import unnamed.hide

/**
 * # CurrentParkingFragment
 *
 * Displays the running parking session passed in [SessionArgs.session].
 *
 * Features:
 *  - Elapsed-time display driven by [handler].
 *  - Session detail rendering: start time, location, partner, license plate or
 *    ticket number, billing option, auto-stop time and labels.
 *  - [ButtonContainerWithCheckmarkAnimationView] for stopping the session; a
 *    [SessionStoppedEvent] is posted once the stop succeeded.
 *  - Subscription to the parking ViewModel session LiveData, leaving the screen
 *    when the session turns out to be stopped already.
 */
class CurrentParkingFragment :
    BaseViewModelFragment<ParkingViewModel, CurrentParkingBinding>() {

    // ── Navigation args ──────────────────────────────────────────────────────

    val sessionArgs: SessionArgs by navArgs()

    // ── ViewModels ───────────────────────────────────────────────────────────

    /** Fragment-scoped parking ViewModel (live session observation). */
    override val viewModel: ParkingViewModel by viewModel()

    /** Activity-scoped ViewModel. */
    private val mainViewModel: MainViewModel by activityViewModels()

    // ── Timer ────────────────────────────────────────────────────────────────

    val handler: Handler = Handler(Looper.getMainLooper())

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): CurrentParkingBinding {
        return CurrentParkingBinding.inflate(layoutInflater, container, false)
    }

    // ── View lifecycle ───────────────────────────────────────────────────────

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getSwipeRefreshLayout()?.isEnabled = false
        // The observer is registered before fetchSession below, so the fetched session reaches it
        // and rebinds the view.
        observeSession(view.context)
        // Unchecked cast. If the argument is not a parking session, nothing is bound or fetched
        // and the screen keeps its layout defaults.
        val session = sessionArgs.session as? Session<SessionDetailParking>
        if (session != null) {
            bindSession(view.context, session)
            viewModel.fetchSession(session)
        }
    }

    override fun onResume() {
        super.onResume()
        // Start the elapsed-time ticker; the counter view returns the seconds into the current minute.
        val session = sessionArgs.session as? Session<SessionDetailParking> ?: return
        // The runnable reposts itself for the next full minute. The loop ends only once the binding
        // or the counter view is null.
        handler.post(object : Runnable {
            override fun run() {
                bindingOrNull?.sessionCounterView?.let { counter ->
                    val seconds = counter.updateElapsed(session.timeStart)
                    handler.postDelayed(this, (60 - seconds) * 1000)
                }
            }
        })
    }

    // ── Session observation ──────────────────────────────────────────────────

    /**
     * Binds to [ParkingViewModel.sessionLiveData].
     *
     * - On `"stopped"` status, pops the back stack, switches to the History tab
     *   and shows an error notification.
     * - In every case, rebinds the view with the fresh session data.
     */
    fun observeSession(context: Context) {
        viewModel.sessionLiveData.observe(viewLifecycleOwner) { value ->
            val session = value as? Session<SessionDetailParking> ?: return@observe

            // Exact lowercase match. Any other status, including a differently cased "Stopped",
            // just rebinds.
            if (session.status == "stopped") {
                // Pop back and navigate to history.
                findNavController().popBackStack()
                // The History tab is selected 300 ms after the pop, not in the same step. This
                // uses a separate Handler, not the ticker's handler.
                Handler(Looper.getMainLooper()).postDelayed({
                    // Switch to the History tab.
                    mainViewModel.currentTabId.value = R.id.history_tab
                }, 300L)

                onNotification(
                    Notification2(
                        Notification2.NotificationType.ERROR,
                        context.getString(R.string.session_already_stopped_error_title),
                        context.getString(R.string.session_already_stopped_error_description)
                    )
                )
            }

            // This also runs for a stopped session, after the back stack was popped.
            bindSession(context, session)
        }
    }

    // ── Session binding ──────────────────────────────────────────────────────

    /**
     * Populates all UI components from [session].
     */
    fun bindSession(context: Context, session: Session<SessionDetailParking>) {
        // The flag and the ViewModel's current session are set before the binding check, so they
        // update even when no view exists.
        mainViewModel.currentParkingShown.value = true

        // Publish session to ViewModel.
        viewModel.currentSession = session

        val binding = bindingOrNull ?: return

        // Timer: start time.
        binding.sessionCounterView.setTime(session.timeStart)

        // Location code.
        binding.tvLocationCode.setText(session.details.locationCode)

        // Partner name.
        binding.tvPartnerName.setText(session.details.partnerName)

        // "Started on …" label.
        val startedLabel = DateUtils.formatStartedOn(context, session.timeStart)
        val startedStr = SpannableBuilder.build(
            startedLabel,
            listOf(
                ForegroundColorSpan(ColorResolver.getColor(context, R.color.text_main))
            )
        )
        binding.tvStartedOn.setText(startedStr)

        // License plate, or the ticket number for off-street parking.
        val licensePlate = session.details?.licensePlate
        // A license plate wins. The ticket number is used only without a plate, for a
        // case-insensitive "offstreet" type with a non-empty number. Otherwise the plate view is
        // left untouched.
        if (licensePlate != null) {
            binding.licensePlateView.setLicensePlate(licensePlate)
            val countryCode = viewModel.findLicensePlate(licensePlate)?.countryCode
            // A null or unknown country code is resolved through DEFAULT.
            val country = LicensePlateCountries.fromCountryCode(countryCode)
            binding.licensePlateView.setLicensePlateCountry(country)
        } else if (session.details.parkingType?.lowercase() == "offstreet"
            && !session.details.ticketNumber.isNullOrEmpty()
        ) {
            // The isNullOrEmpty check above guarantees a non-null value here.
            binding.licensePlateView.setLicensePlate(session.details.ticketNumber!!)
        }

        // Billing option of the customer.
        val currentView = view
        if (currentView != null) {
            // The lookup is keyed by the customer number as text. The billing row is hidden when
            // there is no view or no option name.
            val billingOption = BillingOptionsHelper.findBillingOption(
                currentView.context,
                session.customerNumber.toString()
            )
            val billingName = billingOption?.value
            if (billingName != null) {
                binding.tvBilling.setText(billingName)
            } else {
                binding.tvBillingContainer.hide()
            }
        } else {
            binding.tvBillingContainer.hide()
        }

        // Auto-stop time.
        binding.tvAutoStop.setText(session.details.timeAutoStop?.let { DateUtils.formatDateTimeLabel(context, it) })

        // Day tickets have no stop button.
        if (session.details.dayTicket) {
            binding.stopButton.hide()
        }

        // Labels.
        val sessionLabels = session.labels as Collection<String>?
        if (!sessionLabels.isNullOrEmpty()) {
            // Labels are joined with ", ", so ["A", "B"] shows "A, B". The dialog repeats this
            // same text.
            binding.tvLabels.setText(sessionLabels.joinToString(", "))
            binding.tvLabelsContainer.setOnClickListener { showLabelsDialog(binding, it) }
        } else {
            binding.tvLabelsContainer.hide()
        }

        if (session.details.dayTicket) {
            binding.stopButton.hide()
        }

        // Stop button.
        binding.stopButton.let { btn ->
            btn.setButtonTitle(R.string.stop_session)
            btn.setTintColor(R.color.blue)
            btn.setButtonBackground(R.drawable.bg_btn_red)
            btn.setSuccessMessage(R.string.session_stopped)
            // A new listener is created on every bind and captures the session bound here.
            btn.listener = StopListener(this, session)
        }
    }

    // ── Labels dialog ────────────────────────────────────────────────────────

    private fun showLabelsDialog(binding: CurrentParkingBinding, anchor: View) {
        val context = anchor.context
        AlertDialog.Builder(context)
            .setTitle(R.string.pro_labels_title)
            .setMessage(binding.tvLabels.text)
            .setPositiveButton(R.string.general_ok, ::dismissDialog)
            .show()
    }

    /**
     * This signature matches DialogInterface.OnClickListener, so it is passed as a method
     * reference.
     */
    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    // ── Stop-session listener ─────────────────────────────────────────────────

    /**
     * ## StopListener
     *
     * Handles the stop-session button flow:
     *
     * 1. [onBeforeLoading]   — logs support-info entry.
     * 2. [shouldPlaySuccess] — calls [MainViewModel.suspendStopSession]; returns `true`
     *    when it returned a session, which is then published to the ViewModel.
     * 3. [onSuccessComplete] — posts a [SessionStoppedEvent] for the current session.
     */
    class StopListener(
        private val fragment: CurrentParkingFragment,
        private val session: Session<SessionDetailParking>
    ) : ButtonContainerWithCheckmarkAnimationView.Listener {

        override fun onSuccessComplete(): Unit {
            // This reads the ViewModel's session, which shouldPlaySuccess replaced with the
            // stopped one. If it is null, no event is posted.
            val currentSession = fragment.viewModel.currentSession
            if (currentSession != null) {
                EventBus.getDefault().post(SessionStoppedEvent(currentSession))
            }
        }

        override suspend fun onBeforeLoading() {
            Logger.info("[SupportInfo#OnstreetStatus] User pressed on 'Stop' button, trying to stop session... [SessionID: ${session.id}].")
        }

        override suspend fun shouldPlaySuccess(): Boolean {
            val updated = fragment.mainViewModel.suspendStopSession(session)
            if (updated != null) {
                // Publish the updated (stopped) session to ViewModel.
                fragment.viewModel.currentSession = updated as? Session<SessionDetailParking>
            }
            // This is false when suspendStopSession returns null, and in that case the ViewModel
            // keeps the previous session.
            return updated != null
        }
    }
}
