/*
 * Lists past sessions in date-grouped rows, shows an empty state when there are none, and opens a
 * detail screen for the clicked session. Data comes from the activity-scoped MainViewModel:
 * historySessions is observed, and each emission replaces the adapter's items. Swipe-to-refresh
 * asks the view model to reload, which reaches the list through the same observer. A deep link in
 * the activity intent (BUNDLEDESTINATION plus sessionId) opens one session through onSessionClick
 * and is then reset to NONE.
 */
package com.landeto.mf4411.features.sessions.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.landeto.mf4411.domain.BundleDestination
import com.landeto.mf4411.features.sessions.adapter.SessionClickData
import kotlin.math.max
import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.model.session.SessionDetailParking
import unnamed.BaseSessionsAdapter
import unnamed.BaseViewModelFragment
import unnamed.DpConverter
import unnamed.FragmentSessionHistoryBinding
import unnamed.HistorySessionsAdapter
import unnamed.MainViewModel
import unnamed.buildDateGroupedItems
import unnamed.navigateSafely
import unnamed.navigateSafelyDirections
import unnamed.runOnGlobalLayout
import unnamed.slideIn
import unnamed.slideOut

class HistorySessionsFragment :
    BaseViewModelFragment<MainViewModel, FragmentSessionHistoryBinding>(),
    BaseSessionsAdapter.BaseClickListener {

    /**
     * Set in onViewCreated and null before that.
     */
    private var adapter: HistorySessionsAdapter? = null

    /**
     * Scoped to the hosting activity, so other fragments of that activity share this instance and
     * its historySessions.
     */
    override val viewModel: MainViewModel by activityViewModels()

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?) =
        FragmentSessionHistoryBinding.inflate(layoutInflater, container, false)

    /**
     * Uses bindingOrNull so callers get null instead of a failure when no view binding exists.
     */
    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = bindingOrNull?.swipeRefresh

    // -------------------------------------------------------------------------------
    // -- VIEW LIFECYCLE
    // -------------------------------------------------------------------------------

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            adapter = HistorySessionsAdapter(view.context, this@HistorySessionsFragment)
            recyclerView.apply {
                layoutManager = LinearLayoutManager(view.context)
                // Inside recyclerView.apply a bare adapter means the RecyclerView's own property,
                // so the fragment's field needs the explicit qualifier.
                adapter = this@HistorySessionsFragment.adapter
            }

            // A null emission clears the list and leaves it empty, which then shows the empty
            // state.
            viewModel.historySessions.observe(viewLifecycleOwner, { sessions ->
                (recyclerView.adapter as? HistorySessionsAdapter)?.let {
                    it.items.clear()
                    sessions?.let { list -> list.buildDateGroupedItems() }
                        ?.let { grouped -> it.items.addAll(grouped) }
                    // The whole list was replaced, so the full data-set notification is used, not
                    // item-level changes.
                    it.notifyDataSetChanged()
                    if (it.items.size == 0) {
                        emptyStateView.slideIn()
                    } else {
                        emptyStateView.slideOut()
                    }
                    // Replays the list's layout animation on every emission, not only the first.
                    recyclerView.scheduleLayoutAnimation()
                }
            })

            getSwipeRefreshLayout()?.setOnRefreshListener {
                viewModel.loadHistorySessions()
            }

            recyclerView.runOnGlobalLayout {
                val adapter = recyclerView.adapter as? HistorySessionsAdapter
                val count = adapter?.items?.size ?: 0
                // The handle height shrinks as items grow: with 5 items and a 1000 px list, chunks
                // is 2.0, giving 500 px. With no items it stays at the full height, and the result
                // never goes below 32 dp. The count is read when the callback runs, not when it is
                // registered.
                val chunks = (count) / 2.5

                val newHeight = if (chunks > 0) recyclerView.height / chunks else recyclerView.height.toDouble()

                sheet.setHandleHeight(max(DpConverter.dpToPx(32), newHeight.toInt()))
            }

            emptyStateView.setButton(getString(R.string.generic_start_session)) {
                // The flag is set on the shared view model before leaving for the new-session tab.
                viewModel.sessionLoaded = true
                this@HistorySessionsFragment.findNavController()
                    .navigateSafely(R.id.new_map_session_tab)
            }

            emptyStateView.setArtwork(R.drawable.empty_state_artwork_1)
            emptyStateView.setTitle(getString(R.string.history_sessions_empty_state_title))
            emptyStateView.setDescription(getString(R.string.history_sessions_empty_state_description))
            handleBundleDestination()
        }
    }

    private fun handleBundleDestination() {
        // Read from the hosting activity's intent, so it reflects how the activity was started,
        // not this fragment's arguments.
        val bundleDestination =
            activity?.intent?.extras?.get("BUNDLEDESTINATION") as? BundleDestination
        bundleDestination?.let {
            when (bundleDestination) {
                BundleDestination.HISTORY -> {
                    activity?.intent?.extras?.run {
                        // Bundle.getInt returns 0 when sessionId is absent, so a missing id
                        // matches only a session whose id is 0.
                        val id = getInt("sessionId")
                        val session = viewModel.historySessions.value?.find { it.id == id }
                        // If the list is already loaded the session opens at once. Otherwise the
                        // observer waits for an emission that contains the id.
                        if (session != null) {
                            onSessionClick(SessionClickData.GeneralClickData(session))
                        } else {
                            viewModel.historySessions.observe(viewLifecycleOwner) {
                                it?.find { it.id == id }?.let {
                                    onSessionClick(SessionClickData.GeneralClickData(it))
                                }
                            }
                        }
                    }
                    // Resetting the extra makes any later call see NONE and do nothing.
                    activity?.intent?.putExtra("BUNDLEDESTINATION", BundleDestination.NONE)
                }
                else -> {}
            }
        }
    }

    // -------------------------------------------------------------------------------
    // -- BASE SESSIONS ADAPTER LISTENER
    // -------------------------------------------------------------------------------
    override fun onSessionClick(sessionClickData: SessionClickData) {
        // ANPR click payloads are ignored on this screen. General sessions are routed by their
        // type string to one of the history detail destinations.
        when (sessionClickData) {
            is SessionClickData.AnprClickData -> return
            is SessionClickData.GeneralClickData -> when (sessionClickData.session.type) {
                "parking" -> {
                    val parkingType =
                        (sessionClickData.session.details as? SessionDetailParking?)?.parkingType
                    if (parkingType == "voucher") {
                        findNavController().navigateSafelyDirections(
                            SessionHistoryTabDirections
                                .actionToHistoryVoucher()
                                .setSession(sessionClickData.session)
                        )
                    } else {
                        findNavController().navigateSafelyDirections(
                            SessionHistoryTabDirections
                                .actionToHistoryParking()
                                .setSession(sessionClickData.session)
                        )
                    }
                }
                "ticketing" -> findNavController().navigateSafelyDirections(
                    SessionHistoryTabDirections
                        .actionToHistoryTicketing()
                        .setSession(sessionClickData.session)
                )
                "anpr" -> findNavController().navigateSafelyDirections(
                    SessionHistoryTabDirections
                        .actionToHistoryANPR()
                        .setSession(sessionClickData.session)
                )
                "nmbs" -> findNavController().navigateSafelyDirections(
                    SessionHistoryTabDirections
                        .actionToHistoryNmbsSession()
                        .setSession(sessionClickData.session)
                )
                else -> FirebaseCrashlytics.getInstance().recordException(
                    IllegalArgumentException(
                        "Session type: ${sessionClickData.session.type} has no history details fragment"
                    )
                )
            }
        }
    }

}
