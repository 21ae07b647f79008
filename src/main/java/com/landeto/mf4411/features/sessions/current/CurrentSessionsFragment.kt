/*
 * Lists the user's current sessions in a RecyclerView and routes taps, stop requests and intent
 * extras to the activity-scoped MainViewModel and to navigation. onViewCreated builds the adapter
 * and registers observers, and each currentSessions emission rebuilds the adapter items and
 * toggles the empty state. While resumed, a main-thread handler reloads the sessions every ten
 * minutes, and onPause cancels that loop. Intent extras can ask for a session to be stopped or
 * opened, and each extra is cleared or reset once handled. A park-and-ride ticket arriving on
 * parkAndRideSession is merged into the shared session list by attachNewSession.
 */
package com.landeto.mf4411.features.sessions.current

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.landeto.mf4411.domain.BundleDestination
import com.landeto.mf4411.features.sessions.adapter.SessionClickData
import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.SessionDetail
import marlon.mobilefor_4411.core.model.session.SessionDetailParkAndRide
import marlon.mobilefor_4411.core.model.session.SessionDetailParking
import marlon.mobilefor_4411.core.model.session.SessionDetailTicketing
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import unnamed.AppTheme
import unnamed.BaseSessionsAdapter
import unnamed.BaseViewModelFragment
import unnamed.FragmentCurrentSessionsBinding
import unnamed.LoadingOverlay
import unnamed.MainViewModel
import unnamed.NavGraphDirections
import unnamed.NotificationObstructionBanner
import unnamed.NotificationObstructionEvent
import unnamed.NotificationObstructionViewModel
import unnamed.addAvailableParkAndRide
import unnamed.buildSessionListItems
import unnamed.fadeIn
import unnamed.navigateSafely
import unnamed.navigateSafelyDirections
import unnamed.setInvisible
import unnamed.sortSessionsByType
import java.util.concurrent.TimeUnit

/**
 * The fragment passes itself to the adapter twice, once as the session action listener and once as
 * the base click listener, so every row callback lands in this class.
 */
class CurrentSessionsFragment :
    BaseViewModelFragment<MainViewModel, FragmentCurrentSessionsBinding>(),
    CurrentSessionsAdapter.SessionActionListener,
    BaseSessionsAdapter.BaseClickListener {

    /**
     * activityViewModels gives one instance per activity, so the in-place list edits in
     * attachNewSession are seen by other fragments that share it.
     */
    override val viewModel: MainViewModel by activityViewModels()

    /**
     * Koin's activityViewModel also scopes this to the activity; onResume feeds it a Resume event,
     * and the banner reads it.
     */
    private val actionViewModel: NotificationObstructionViewModel by activityViewModel()

    /**
     * Null until onViewCreated creates it, which is why the parkAndRideSession observer goes
     * through adapter?.
     */
    private var adapter: CurrentSessionsAdapter? = null
    /**
     * Bound to the main looper, so the refresh runnable and its loads run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Reloads the sessions and reschedules itself every REFRESH_INTERVAL while resumed
    private val refreshRunnable = object : Runnable {
        override fun run() {
            viewModel.loadCurrentSessions()
            // The runnable reposts itself, so the loop continues until onPause clears the
            // handler's queue.
            handler.postDelayed(this, REFRESH_INTERVAL)
        }
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
    ) = FragmentCurrentSessionsBinding.inflate(layoutInflater, container, false)

    /**
     * Returns null once the view binding is gone, so callers must handle a missing layout.
     */
    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = bindingOrNull?.swipeRefreshLayout

    override fun onStopSession(session: Session<out SessionDetail>) {
        viewModel.stopSession(session)
    }

    override fun onPause() {
        // A null token removes every pending callback and message on this handler, which ends the
        // self-reposting refresh loop while the fragment is not visible.
        handler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Posting rather than calling directly queues the first reload for the next main-loop
        // pass, so each resume loads once and then every REFRESH_INTERVAL.
        handler.post(refreshRunnable)
        // Runs on every resume, so a stop request placed in the intent while the fragment was
        // paused is still picked up.
        handleStopSessionExtra()
        actionViewModel.onEvent(NotificationObstructionEvent.Resume)
    }

    private fun handleStopSessionExtra() {
        activity
            ?.intent
            ?.extras
            ?.getParcelable<Session<out SessionDetail>>("stop_session")
            ?.let { sessionToStop ->
                onStopSession(sessionToStop)
                // Removing the extra keeps later resumes from stopping the same session again.
                activity?.intent?.removeExtra("stop_session")
            }
    }

    /** Opens the session that the activity's intent names; MainActivity calls it too for a new intent while this tab is shown. */
    fun handleBundleDestination() {
        // A missing extra or a value of another type makes the safe cast null, which falls into
        // the empty else branch.
        when (activity?.intent?.extras?.get("BUNDLEDESTINATION") as? BundleDestination) {
            BundleDestination.CURRENT -> {
                val extrasCurrent = activity?.intent?.extras

                if (extrasCurrent != null) {
                    // getInt returns 0 when the key is absent, so the lookup then matches only a
                    // session whose id is 0.
                    val sessionId = extrasCurrent.getInt("sessionId")

                    // Tries the list already loaded, which opens the session at once when the data
                    // is there.
                    val selectedSession =
                        viewModel.currentSessions.value?.firstOrNull {
                            it.id == sessionId
                        }

                    if (selectedSession != null) {
                        onSessionClick(
                            SessionClickData.GeneralClickData(
                                selectedSession,
                            ),
                        )
                    } else {
                        // When the list has no match yet, an observer waits for a later emission
                        // with that id and opens the session then.
                        viewModel.currentSessions.observe(viewLifecycleOwner) { sessions ->

                            val newSelectedSession =
                                sessions?.firstOrNull {
                                    it.id == sessionId
                                }

                            if (newSelectedSession != null) {
                                onSessionClick(
                                    SessionClickData.GeneralClickData(
                                        newSelectedSession,
                                    ),
                                )
                            }
                        }
                    }
                }
                // Resetting the extra to NONE makes later calls take the else branch, so one
                // intent opens its session only once.
                activity?.intent?.putExtra("BUNDLEDESTINATION", BundleDestination.NONE)
            }

            else -> {}
        }
    }

    private fun observeViewModel() {
        viewModel.currentSessions.observe(viewLifecycleOwner) { sessions ->
            sessions?.addAvailableParkAndRide()
            // A null emission skips the rebuild, leaving the previous rows on screen.
            sessions
                ?.sortSessionsByType()
                ?.let { listOfSessions ->
                    val currentBinding = binding
                    currentBinding.sessionsRecyclerView.apply {
                        (adapter as? CurrentSessionsAdapter)?.apply {
                            // Clearing, refilling and calling notifyDataSetChanged replaces all
                            // rows rather than diffing them.
                            items.clear()
                            items.addAll(
                                listOfSessions.buildSessionListItems(this.context),
                            )
                            notifyDataSetChanged()

                            // The empty state fades in only when the list is null or empty and
                            // initialLoading is exactly false; for example, an empty list while
                            // initialLoading is true or null keeps it invisible.
                            if (viewModel.currentSessions.value.isNullOrEmpty() &&
                                viewModel.initialLoading.value == false
                            ) {
                                currentBinding.emptyStateView.fadeIn()
                            } else {
                                currentBinding.emptyStateView.setInvisible()
                            }
                            scheduleLayoutAnimation()
                        }
                    }
                }
        }
        viewModel.parkAndRideSession.observe(viewLifecycleOwner) { newBusTicketSession ->
            adapter?.bindPendingHolder(newBusTicketSession) {
                // The callback runs after the pending holder has been bound; a null ticket leaves
                // the list untouched.
                if (newBusTicketSession != null) {
                    attachNewSession(newBusTicketSession)
                }
            }
        }
    }

    /**
     * Example: a new ticket whose parkAndRideInfo.parkingSessionId is 42 marks session 42's
     * parking info "claimed", appends the ticket, then drops any park-and-ride entry with id 42.
     * The ticket's details must be SessionDetailTicketing or the cast throws.
     */
    private fun attachNewSession(newBusTicketSession: Session<*>) {
        val currentList = viewModel.currentSessions.value
        if (currentList != null) {
            val currentParking = currentList.firstOrNull { currentSession ->
                (newBusTicketSession.details as SessionDetailTicketing)
                    .parkAndRideInfo?.parkingSessionId == currentSession.id
            }
            val currentParkAndRide = currentParking?.details as? SessionDetailParking
            if (currentParkAndRide != null) {
                // This mutates the parking session object held inside the shared list, not a copy.
                currentParkAndRide.parkAndRideInfo?.status = "claimed"
            }
            currentList.add(newBusTicketSession)
            // The ticket appended just before survives this filter because its details are not
            // SessionDetailParkAndRide.
            currentList.removeAll { currentSession ->
                isParkAndRideMatch(
                    newBusTicketSession,
                    currentSession,
                )
            }
            // Assigning the same list object back re-emits it, so observeViewModel rebuilds the
            // rows and the banner recomposes.
            viewModel.currentSessions.value = currentList
        } else {
            viewModel.currentSessions.value = null
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // If the binding is null, no view setup happens, but handleBundleDestination below still
        // runs.
        bindingOrNull?.apply {
            val context = view.context
            adapter =
                CurrentSessionsAdapter(
                    context,
                    this@CurrentSessionsFragment,
                    this@CurrentSessionsFragment,
                )
            viewModel.initialLoading.observe(viewLifecycleOwner) { loading ->
                if (loading == true) {
                    // The overlay is set as Compose content on each loading emission, and any
                    // non-true value hides the view instead.
                    loadingComposeView.setContent { LoadingOverlay() }
                } else {
                    loadingComposeView.setInvisible()
                }
            }
            sessionsRecyclerView.apply {
                layoutManager = LinearLayoutManager(view.context)
                // The qualified this is needed because inside apply the bare name adapter refers
                // to the RecyclerView's own property.
                adapter = this@CurrentSessionsFragment.adapter
            }
            // observeViewModel finds the adapter through the RecyclerView, so it must run after
            // the adapter is attached.
            observeViewModel()
            this@CurrentSessionsFragment.getSwipeRefreshLayout()?.setOnRefreshListener { viewModel.loadCurrentSessions() }
            emptyStateView.apply {
                // A random artwork is picked each time the view is created.
                setArtwork(
                    listOf(
                        R.drawable.empty_state_artwork_1,
                        R.drawable.empty_state_artwork_2,
                        R.drawable.empty_state_artwork_3,
                        R.drawable.empty_state_artwork_4,
                        R.drawable.empty_state_artwork_5,
                    ).random(),
                )
                setButton(getString(R.string.start_an_action)) { onStartActionClick() }
                setTitle(getString(R.string.no_current_business))
                setDescription(getString(R.string.no_active_session_currently))
            }

            // Setup Banner
            bannerComposeView.setContent {
                AppTheme {
                    // observeAsState recomposes the banner whenever the session list changes, and
                    // the banner appears only while the list is non-empty.
                    val sessions by viewModel.currentSessions.observeAsState()
                    if (!sessions.isNullOrEmpty()) {
                        NotificationObstructionBanner(
                            Modifier.padding(start = 8.dp, top = 12.dp, end = 8.dp),
                            actionViewModel,
                            true,
                        ) {
                            findNavController().navigate(NavGraphDirections.actionGlobalNotificationObstructions())
                        }
                    }
                }
            }
        }
        // Runs last so that the observer fallback in handleBundleDestination attaches after the
        // list observers and the adapter exist.
        handleBundleDestination()
    }

    override fun onSessionClick(sessionClickData: SessionClickData) {
        when (sessionClickData) {
            is SessionClickData.AnprClickData -> {
                findNavController().navigateSafelyDirections(
                    CurrentTabFragmentDirections.actionToCurrentANPRQRCodeFragment(
                        sessionClickData.qrCode?.value,
                        sessionClickData.pinCode?.value,
                        sessionClickData.type,
                    ),
                )

                // Only these two types set the toolbar title; any other type leaves the current
                // title.
                when (sessionClickData.type) {
                    "pedestrian_entry" -> viewModel.toolbarTitle.value = getString(R.string.offstreet_current_show_access_code)
                    "exit" -> viewModel.toolbarTitle.value = getString(R.string.offstreet_current_open_barrier_code)
                }
            }
            is SessionClickData.GeneralClickData -> {
                val session = sessionClickData.session

                // Routes on the session type string; each branch passes the session to a typed
                // detail destination.
                when (session.type) {
                    "anpr" -> {
                        findNavController().navigateSafelyDirections(
                            CurrentTabFragmentDirections.actionToCurrentANPRFragment()
                                .setSession(session),
                        )
                    }
                    "parking" -> {
                        // A parking session with null or other parkingType, or with non-parking
                        // details, does not navigate anywhere.
                        when ((session.details as? SessionDetailParking)?.parkingType) {
                            "offstreet",
                            "onstreet" -> {
                                findNavController().navigateSafelyDirections(
                                    CurrentTabFragmentDirections.actionToCurrentParkingFragment()
                                        .setSession(session),
                                )
                            }
                            "voucher" -> {
                                findNavController().navigateSafelyDirections(
                                    CurrentTabFragmentDirections.actionToCurrentVoucherFragment()
                                        .setSession(session),
                                )
                            }
                        }
                    }
                    "ticketing" -> {
                        findNavController().navigateSafelyDirections(
                            CurrentTabFragmentDirections.actionToCurrentTicketingFragment()
                                .setSession(session),
                        )
                    }
                    "nmbs" -> {
                        findNavController().navigateSafelyDirections(
                            CurrentTabFragmentDirections.actionToCurrentNmbsSessionFragment()
                                .setSession(session),
                        )
                    }
                    else -> {
                        // Unknown types are only recorded to Crashlytics as a non-fatal exception;
                        // the tap does nothing visible.
                        FirebaseCrashlytics.getInstance().recordException(IllegalArgumentException("Session type: ${session.type} has no current details fragment"))
                    }
                }
            }
        }
    }

    override fun onParkAndRideSelected(session: Session<SessionDetailParkAndRide>) {
        viewModel.startParkAndRide(session)
    }

    private fun onStartActionClick() {
        // The flag is set before navigating to the new-session map tab.
        viewModel.sessionLoaded = true
        findNavController().navigateSafely(R.id.new_map_session_tab)
    }

    companion object {
        /**
         * Ten minutes, which is 600000 milliseconds.
         */
        private val REFRESH_INTERVAL = TimeUnit.MINUTES.toMillis(10)

        private fun isParkAndRideMatch(
            newBusTicketSession: Session<*>,
            currentSession: Session<*>,
        ): Boolean {
            // The nullable cast lets null details through, and then the comparison is false;
            // non-null details of another class make the cast throw.
            return currentSession.details is SessionDetailParkAndRide &&
                (
                    newBusTicketSession.details as SessionDetailTicketing?
                    )?.parkAndRideInfo?.parkingSessionId == currentSession.id
        }
    }
}
