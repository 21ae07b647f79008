/*
 * Displays a past ticketing session taken from the navigation arguments: its time range, duration,
 * cost and ticket type, plus a park-and-ride entry that opens the new bus ticket screen. All
 * values are set once in onViewCreated. When the arguments hold no session, nothing is bound and
 * no click listener is attached.
 */
package com.landeto.mf4411.features.core.ticketing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import marlon.mobilefor_4411.core.model.session.SessionDetailTicketing
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModel
import unnamed.BaseViewModelFragment
import unnamed.DateUtils
import unnamed.FragmentHistoryTicketingBinding
import unnamed.MainViewModel
import unnamed.PriceFormatter
import unnamed.SessionArgs
import unnamed.HistoryTicketingFragmentDirections

class HistoryTicketingFragment : BaseViewModelFragment<BaseViewModel, FragmentHistoryTicketingBinding>() {

    override val viewModel: BaseViewModel by viewModel()
    /**
     * Activity-scoped, so the same instance is shared with the other fragments of that activity.
     */
    private val sharedViewModel: MainViewModel by activityViewModels()

    private val queryArgs: SessionArgs by navArgs()

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHistoryTicketingBinding {
        return FragmentHistoryTicketingBinding.inflate(layoutInflater, container,
            false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            queryArgs.session?.let { ses ->
                val details = ses.details
                timeRange.text = DateUtils.formatSessionRange(
                    view.context,
                    ses.timeStart,
                    ses.timeStop
                )

                // Range and duration are both derived from the session's start and stop times,
                // with the view's context passed in for resources.
                duration.text = DateUtils.formatDuration(view.context, ses.timeStart, ses.timeStop)
                cost.text = PriceFormatter.format(ses.cost)
                details.let {
                    // Throws ClassCastException if the session's details are not ticketing
                    // details; after the cast, it is smart-cast for the lines below.
                    it as SessionDetailTicketing
                    ticketType.text = it.getTypeName(view.context)
                    parkAndRide.visibility = if(it.parkAndRideInfo == null) View.VISIBLE else View.GONE
                }

                // Attached only when a session exists. The handler ignores the clicked view and
                // always navigates through the generated directions action.
                parkAndRide.setOnClickListener(this@HistoryTicketingFragment::onParkAndRideClick)
            }
        }
    }

    private fun onParkAndRideClick(view: View) {
        findNavController().navigate(HistoryTicketingFragmentDirections.actionHistoryTicketingFragmentToNewBusTicketFragment())
    }

}
