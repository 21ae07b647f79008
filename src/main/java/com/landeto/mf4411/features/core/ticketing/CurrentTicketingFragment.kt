/*
 * Shows the active ticket of a session passed in the navigation arguments and keeps the screen
 * live while it is visible. A main-looper handler drives two runnables: one flips the quick
 * checksum colours every second, and the other navigates up when the session's stop time is
 * reached. onResume starts the ticking, schedules the close and asks the view model for a fresh
 * session, and each session the view model then emits reschedules the close. onPause clears every
 * pending callback on the handler, so nothing fires while the fragment is not resumed.
 */
package com.landeto.mf4411.features.core.ticketing

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.landeto.mf4411.custom_view.Notification2
import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.SessionDetailTicketing
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModelFragment
import unnamed.BusTicketViewModel
import unnamed.ColorResolver
import unnamed.CurrentTicketingFragmentArgs
import unnamed.DateUtils
import unnamed.DeviceInfo
import unnamed.FragmentCurrentTicketingBinding
import unnamed.PriceFormatter
import unnamed.runOnGlobalLayout
import unnamed.setAllMargins
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.max

class CurrentTicketingFragment : BaseViewModelFragment<BusTicketViewModel, FragmentCurrentTicketingBinding>() {

    companion object {
        /**
         * Period of the highlight toggle, 1000 ms.
         */
        private val REFRESH_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(1)
    }

    /**
     * Shared by tickRunnable and closeRunnable; removeCallbacksAndMessages with a null token in
     * onPause drops both at once.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    override val viewModel: BusTicketViewModel by viewModel()

    private val sessionViewModel: CurrentTicketingFragmentArgs by navArgs()

    /**
     * Current phase of the blinking quick checksum; flipped on each tick.
     */
    private var highlighted: Boolean = false

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCurrentTicketingBinding {
        return FragmentCurrentTicketingBinding.inflate(layoutInflater, container, false)
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        return binding.swipeRefreshLayout
    }

    override fun onPause() {
        handler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Without a session in the arguments nothing is scheduled or fetched, though ticking still
        // starts. The close is scheduled here only when a server time is known; the fetchSession2
        // result arrives through observeSession and reschedules it.
        sessionViewModel.session?.let { session ->
            if (session.serverDatetime != null) {
                scheduleStop(session)
            }
            viewModel.fetchSession2(session.id)
        }
        // post runs the first tick at once; the runnable then reposts itself every second until
        // onPause.
        handler.post(tickRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh is disabled, but the layout still gets a refresh colour.
        getSwipeRefreshLayout().isEnabled = false
        setRefreshColor(R.color.yellow)

        observeSession()
        (sessionViewModel.session as? Session<SessionDetailTicketing>)?.let {
            bindSession(it)
        }

        // Runs after layout so the heights are measured. Example: a 1200 px scroll view and a 400
        // px header give the ticket body margins of 800 px. If the header is as tall or taller,
        // the margins are left alone.
        view.runOnGlobalLayout {
            binding.apply {
                if (scrollView.height > header.height) {
                    setAllMargins(ticketBody, scrollView.height - header.height)
                }
            }
        }
    }

    private fun onSessionChanged(session: Session<*>?) {
        session?.let { scheduleStop(it) }
    }

    /**
     * Runnable to toggle highlight each second.
     */
    private val tickRunnable = object : Runnable {
        override fun run() {
            tickHighlight()
            // Reposting itself forms the one-second loop.
            handler.postDelayed(this, REFRESH_INTERVAL_MILLIS)
        }
    }

    /**
     * Runnable to close the screen once time stop is reached.
     */
    private val closeRunnable = Runnable {
        // It is posted only by scheduleStop and cleared in onPause, so it fires only while the
        // fragment is resumed.
        findNavController().navigateUp()
    }

    private fun observeSession() {
        viewModel.session.observe(viewLifecycleOwner) { session: Session<*>? ->
            onSessionChanged(
                session
            )
        }
    }

    private fun scheduleStop(session: Session<*>) {
        // The delay is the stop time measured against the server clock, not the device clock.
        // Example: a timeStop of 10,000 ms and a serverDatetime of 4,000 ms give 6,000 ms. A stop
        // that has already passed gives a negative value, which is clamped to 0 so the screen
        // closes on the next looper turn.
        val delay = (session.timeStop?.time ?: 0L) - (session.serverDatetime?.time ?: 1L)
        val normalizedDelay = max(0L, delay)

        // Removing first keeps at most one pending close, so repeated session updates move the
        // deadline instead of stacking navigations.
        handler.removeCallbacks(closeRunnable)
        handler.postDelayed(closeRunnable, normalizedDelay)
    }

    private fun bindSession(session: Session<SessionDetailTicketing>) {
        binding.apply {
            val typeName = session.details.getTypeName(ticketType.context)
            ticketType.text = getString(
                R.string.ticket_type,
                typeName.lowercase(Locale.ROOT),
                session.details.duration
            )
            // timeStop must be non-null here, or the !! throws. The message gets the stop date and
            // its HH:mm time.
            ticketMessage.text = String.format(
                getString(R.string.de_lijn_ticket_message),
                DateUtils.formatDateSlash(session.timeStop!!),
                DateUtils.formatDateByPattern(
                    "HH:mm", session.timeStop!!
                )
            )
            price.text = getString(R.string.price_s_euro, PriceFormatter.format(session.details.tariff))
            quickChecksum.text = session.details.quickChecksum
            originatingAddress.text = session.details.originatingAddress
            checksum.text = session.details.checksum
            typeNameLower.text = typeName.lowercase(Locale.ROOT)

            //Different device notification
            context?.let {
                // Warns when the ticket's device id differs from this device's id.
                if (session.details.deviceId != DeviceInfo.id(it)) {
                    notificationView.showNotification(
                        Notification2(
                            type = Notification2.NotificationType.ERROR,
                            title = it.getString(R.string.different_device),
                            message = it.getString(R.string.different_device_details),
                        ),
                        -1
                    )
                }
            }
        }
    }

    private fun tickHighlight() {
        // The phase flips before the context check, so it advances even when no colours are
        // applied.
        highlighted = !highlighted
        binding.apply {
            val context = context ?: return@apply

            // When highlighted, the background is light yellow with gray text; otherwise it is
            // gray with white text.
            quickChecksum.setBackgroundColor(
                ColorResolver.resolveColor(context, if (highlighted) R.color.light_yellow else R.color.de_lijn_gray)
            )

            quickChecksum.setTextColor(
                ColorResolver.resolveColor(context, if (!highlighted) R.color.white else R.color.de_lijn_gray)
            )
        }
    }

}
