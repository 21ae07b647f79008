/*
 * Shows one parking session taken from the navigation arguments and lets the user start a new
 * session at the same place. onViewCreated turns off pull-to-refresh, starts observing the
 * presenter's parking location, raises the shared credit card warning flag and binds the session.
 * bindSession stores the session in presenter.currentSession before asking for its location,
 * because the location callback reads it. A session without a stop time is fetched again, and the
 * answer comes back through onSessionChanged. Restarting writes the plate, customer and labels
 * into the activity's MainViewModel and preferences, then switches to the map tab.
 */
package com.landeto.mf4411.features.core.parking

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.landeto.mf4411.domain.parking.Label
import com.landeto.mf4411.domain.parking.ParkingLocation
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.SessionDetailParking
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.Analytics
import unnamed.BaseViewModelFragment
import unnamed.BillingOptionsHelper
import unnamed.FragmentHistoryParkingBinding
import unnamed.MainViewModel
import unnamed.ParkingViewModel
import unnamed.SessionArgs
import unnamed.hide
import unnamed.safeLet
import unnamed.show

class HistoryParkingFragment : BaseViewModelFragment<ParkingViewModel, FragmentHistoryParkingBinding>() {

    /**
     * Only a Session<SessionDetailParking> is bound from these arguments; onViewCreated skips a
     * session of any other type.
     */
    val sessionHolder: SessionArgs by navArgs()

    /**
     * Scoped to the activity, so the values set on restart live on after this fragment's tab is
     * left.
     */
    private val parkingViewModel: MainViewModel by activityViewModels()

    val presenter: ParkingViewModel by viewModel()

    /**
     * The base class works on the same instance as presenter.
     */
    override val viewModel: ParkingViewModel get() = presenter

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = bindingOrNull?.swipeRefresh

    private fun observeLocation() {
        // The binding is captured once, and the observer is tied to viewLifecycleOwner, so updates
        // only reach this view instance.
        val currentBinding = binding
        presenter.parkingLocationLiveData.observe(viewLifecycleOwner) { parkingLocation ->
            onLocationChanged(currentBinding, parkingLocation)
        }
    }

    private fun bindSession(context: Context, session: Session<SessionDetailParking>) {
        // A session with no stop time is still open here, so a fresh copy is requested. The
        // observer is registered before fetchSession, and the rest of this method still binds the
        // copy passed in.
        if (session.timeStop == null) {
            presenter.sessionLiveData.observe(viewLifecycleOwner) { session ->
                onSessionChanged(context, session as? Session<SessionDetailParking>)
            }
            presenter.fetchSession(session)
        }

        // This must come before findParkingLocationBySession: with no current session,
        // onLocationChanged only sets the restart button.
        presenter.currentSession = session
        presenter.findParkingLocationBySession(session)

        with(binding) {
            locationView.setSession(session)

            // The billing row shows the value of the option found for this customer number; it is
            // hidden when there is no option or no value.
            BillingOptionsHelper
                .findBillingOption(context, session.customerNumber.toString())
                ?.value
                ?.let(spvBilling::setValue)
                ?: spvBilling.hide()

            // Off-street sessions without a licence plate show the ticket number instead
            if (session.details.licensePlate.isNullOrEmpty().not()) {
                locationView.setLicensePlate(session.details.licensePlate)
            } else if (session.details.parkingType?.lowercase() == "offstreet" && session.details.ticketNumber.isNullOrEmpty()
                    .not()
            ) {
                locationView.setLicensePlate(session.details.ticketNumber)
            }

            if (session.labels.isNullOrEmpty().not())
                // For example, labels ["Work", "Lease"] become "Work, Lease".
                spvLabels.setValue(session.labels.joinToString(", "))
            else
                spvLabels.hide()
        }
    }

    private fun onSessionChanged(context: Context, session: Session<SessionDetailParking>?) {
        if (session == null) return
        // Only a refetched session that has ended is bound again, and this time no new observer is
        // added. A session that is still open raises an error and leaves the screen.
        if (session.timeStop != null) {
            bindSession(context, session)
        } else {
            presenter.errorLiveData().value = Exception("Session has no end date")
            findNavController().navigateUp()
        }
    }

    private fun onLocationChanged(binding: FragmentHistoryParkingBinding, parkingLocation: ParkingLocation?) {
        presenter.currentSession?.let { session ->
            val details = session.details
            // The session's own location code and partner name fill the header. The fetched
            // parkingLocation is used only when safeLet returns null.
            safeLet(details.locationCode, details.partnerName) { b2cCode, partner ->
                binding.locationView.setupView(b2cCode, partner, session.details.parkAndRideInfo != null)
            } ?: parkingLocation?.let { binding.locationView.setupView(it) }
            // The listener is replaced on each location update, so restart uses the latest
            // location, which may be null.
            binding.tvRestart.setOnClickListener { onRestartClick(parkingLocation, session, it) }
        }
        // The restart button is hidden with no location and for park-and-ride locations.
        parkingLocation?.let { updateRestartButton(it) } ?: binding.tvRestart.hide()
    }

    private fun onRestartClick(
        location: ParkingLocation?,
        session: Session<SessionDetailParking>,
        view: View
    ) {
        Analytics.trackScreen("history")
        // These values are set before currentTabId so the map tab opens with them: the plate and the
        // customer where the map's plate and payment rows read them.
        with(parkingViewModel) {
            parkingLocation = location
            session.details.licensePlate?.let { SharedPrefUtil.LAST_USED_LICENSE_PLATE.saveString(view.context, it) }
            SharedPrefUtil.MOST_RECENT_PAYMENT_CUSTOMER.saveString(view.context, session.customerNumber.toString())
            // Each label is paired with the customer number; customer 42 with ["A"] gives
            // Label("42", "A").
            parkingLabels = session.labels.map { Label(session.customerNumber.toString(), it) }
            currentTabId.value = R.id.new_map_session_tab
        }
    }

    fun updateRestartButton(location: ParkingLocation) {
        if (location.isParkAndRide) binding.tvRestart.hide() else binding.tvRestart.show()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen shows one fixed session, so there is nothing to refresh.
        getSwipeRefreshLayout()?.isEnabled = false
        observeLocation()
        // This is set to true every time the view is created.
        parkingViewModel.creditCardWarning.value = true
        (sessionHolder.session as? Session<SessionDetailParking>)?.let { bindSession(view.context, it) }
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHistoryParkingBinding {
        // Passing false leaves attaching the root view to the fragment.
        return FragmentHistoryParkingBinding.inflate(layoutInflater, container, false)
    }
}
