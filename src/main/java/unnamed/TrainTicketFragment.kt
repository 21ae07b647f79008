/*
 * Lets the user build a train ticket request on a screen whose state lives entirely in the
 * activity-scoped NmbsTicketingViewModel. Taps either call the view model directly or open a
 * station search, a traveller screen or a date picker. Their results come back through
 * onActivityResult or the picker callback and are handed to the view model. The view model's
 * ticketRequestLive then drives showTicketRequest, which redraws every field, so the fragment
 * keeps no request state of its own. Listeners and observers are set up in onViewCreated, and
 * canConfirmLive enables the submit button.
 */
package unnamed

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.landeto.mf4411.custom_view.ToggleButtonView
import com.landeto.mf4411.domain.nmbs.NmbsStation
import com.landeto.mf4411.domain.nmbs.NmbsTicketRequest
import com.landeto.mf4411.domain.nmbs.NmbsTraveller
import com.landeto.mf4411.features.core.nmbs.station.NmbsStationSearchActivity
import com.landeto.mf4411.features.core.nmbs.traveller.NmbsTravellerActivity
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.Calendar
import java.util.Date

class TrainTicketFragment : BaseViewModelFragment<NmbsTicketingViewModel, TrainTicketBinding>() {

    companion object {
        fun create(): TrainTicketFragment {
            return TrainTicketFragment()
        }
    }

    /**
     * Koin's activityViewModel scopes the view model to the host activity, so the request outlives
     * this fragment's view and is shared with other fragments of that activity.
     */
    override val viewModel: NmbsTicketingViewModel by activityViewModel()

    /**
     * Uses bindingOrNull so it returns null rather than failing when no view exists.
     */
    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = bindingOrNull?.swipeRefresh

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): TrainTicketBinding {
        return TrainTicketBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Passes complementary flags to the toggle: single trip selects the first side and round trip
     * the second. This matches the listener in onViewCreated, where the left side means single
     * trip.
     */
    private fun setJourneyTypeSelection(returnTrip: Boolean) {
        binding?.journeyType?.setSelection(!returnTrip, returnTrip)
    }

    private fun applyJourneyType(journeyType: String) {
        // Any value other than these two strings leaves the toggle as it is.
        when (journeyType) {
            "singletrip" -> setJourneyTypeSelection(returnTrip = false)
            "roundtrip" -> setJourneyTypeSelection(returnTrip = true)
        }
    }

    private fun showDatePicker(departureDate: Date) {
        // Gives up when the fragment is detached, since the dialog needs the activity's fragment
        // manager and its colour resources.
        val activity = activity ?: return

        val button = binding!!.journeyDepartDate
        // The same isClickAllowed gate guards every navigation from this screen; a refused click
        // opens nothing.
        if (button.isClickAllowed().not()) {
            return
        }

        val defaultDate = Calendar.getInstance().apply {
            time = departureDate
        }

        // The calendar's month goes to the picker, and the picker's month goes back to
        // Calendar.MONTH unchanged, so both sides use Calendar's zero-based months (March is 2).
        val datePicker = DatePickerDialog.newInstance(
            { _, year, month, dayOfMonth -> onDateSelected(year, month, dayOfMonth) },
            defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH), defaultDate.get(Calendar.DAY_OF_MONTH)
        )

        // The current instant is the lower bound, so days before today cannot be picked.
        val minDate = Calendar.getInstance().apply {
            time = Date()
        }
        datePicker.minDate = minDate

        // The upper bound is 31 days ahead, passed through DateUtils.atEndOfDay: opened on 1
        // March, the last pickable day is 1 April.
        val maxDate = Calendar.getInstance().apply {
            val max = Calendar.getInstance()
            max.add(Calendar.DAY_OF_MONTH, 31)
            time = DateUtils.atEndOfDay(max.time)
        }
        datePicker.maxDate = maxDate
        datePicker.accentColor = ContextCompat.getColor(activity, R.color.blue_dark)
        // Cancelling the dialog redraws the stored departure date on the button.
        datePicker.setOnCancelListener { onDatePickerDismissed(it) }
        datePicker.show(activity.supportFragmentManager, null)
    }

    private fun onDateSelected(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Only year, month and day are set, so the time of day stays that of the moment of
        // selection.
        val date = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, monthOfYear)
            set(Calendar.DAY_OF_MONTH, dayOfMonth)
        }
        // A date before today is dropped without feedback, and the request keeps its old date.
        if (DateUtils.isBeforeToday(date.time).not()) {
            viewModel.selectDepartureDate(date.time)
        }
    }

    private fun onDatePickerDismissed(dialog: DialogInterface) {
        resetDatePicker()
    }

    /** Shows the departure date of the request again, as before the picker opened. */
    private fun resetDatePicker() {
        showDepartureDate(viewModel.ticketRequestLive.value?.departureDate)
    }

    private fun openDepartureSearch() {
        val button = binding!!.departure
        if (button.isClickAllowed().not()) {
            return
        }

        val context = context
        val destinationStation = viewModel.ticketRequestLive.value?.destinationStation
        // The destination already chosen is handed to the search screen; the result returns to
        // onActivityResult under code 432.
        val intent = NmbsStationSearchActivity.createDepartureIntent(requireContext(), destinationStation)
        startActivityForResult(intent, 432)
    }

    private fun openDestinationSearch() {
        val button = binding!!.destination
        if (button.isClickAllowed().not()) {
            return
        }

        val context = context
        val departureStation = viewModel.ticketRequestLive.value?.departureStation
        // The departure already chosen is handed to the search screen; the result returns under
        // code 591.
        val intent = NmbsStationSearchActivity.createDestinationIntent(requireContext(), departureStation)
        startActivityForResult(intent, 591)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes pair each launch with its result: 342 for the traveller, 432 for the
        // departure station, 591 for the destination station. A cancelled result or any other code
        // changes nothing.
        if (requestCode == 342 && resultCode == Activity.RESULT_OK && data != null) {
            // A missing extra yields null, which is passed to selectTraveller as is.
            val traveller: NmbsTraveller? = data.getParcelableExtra("traveller")
            viewModel.selectTraveller(traveller)
        } else if ((requestCode == 432 || requestCode == 591) && resultCode == Activity.RESULT_OK) {
            // Without data or a station extra the result is ignored.
            val station: NmbsStation? = data?.getParcelableExtra("station")
            if (station != null) {
                if (requestCode == 432) {
                    viewModel.selectDepartureStation(station)
                } else {
                    viewModel.selectDestinationStation(station)
                }
            }
        }
    }

    private fun setClassSelection(secondClass: Boolean) {
        // Uses the same complementary flags as the journey toggle: first class is the left side,
        // second class the right.
        binding?.classType?.setSelection(!secondClass, secondClass)
    }

    private fun applyTravelClass(classType: String) {
        // Unknown values leave the toggle unchanged.
        when (classType) {
            "firstclass" -> setClassSelection(secondClass = false)
            "secondclass" -> setClassSelection(secondClass = true)
        }
    }

    private fun showDepartureStation(station: NmbsStation?) {
        // binding!! needs a live view. This is reached only from the request observer, which is
        // bound to viewLifecycleOwner.
        with(binding!!) {
            // A chosen station shows its name in blue_dark. With none, the select_origin prompt is
            // shown in the selector colour.
            if (station != null) {
                departure.text = station.name
                departure.setTextColor(ResourcesCompat.getColor(resources, R.color.blue_dark, null))
            } else {
                departure.text = resources.getString(R.string.select_origin)
                departure.setTextColor(ResourcesCompat.getColor(resources, R.color.selector_train_tickets_text, null))
            }
        }
    }

    private fun showDepartureDate(date: Date?) {
        // A null date is still passed to DateUtils.formatDayLabel; the ?. calls skip everything
        // when there is no binding.
        binding?.journeyDepartDate?.let { it.setValue(DateUtils.formatDayLabel(date, it.context)) }
    }

    private fun showDestinationStation(station: NmbsStation?) {
        // Mirrors showDepartureStation, using the select_destination prompt.
        with(binding!!) {
            if (station != null) {
                destination.text = station.name
                destination.setTextColor(ResourcesCompat.getColor(resources, R.color.blue_dark, null))
            } else {
                destination.text = resources.getString(R.string.select_destination)
                destination.setTextColor(ResourcesCompat.getColor(resources, R.color.selector_train_tickets_text, null))
            }
        }
    }

    private fun openTravellerDetails(traveller: NmbsTraveller?) {
        val button = binding!!.travellerDetails
        if (button.isClickAllowed().not()) {
            return
        }

        // Nothing is launched when the fragment has no context; the result arrives under code 342.
        context?.run {
            startActivityForResult(
                NmbsTravellerActivity.newIntent(this, traveller),
                342
            )
        }
    }

    private fun showTravellerDetails(name: String, birthDate: Date?) {
        // Clears any earlier error before filling in; a null birth date shows an empty value.
        clearTravellerError()
        with(binding!!) {
            travellerDetails.setLabel(name)
            travellerDetails.setValue(birthDate?.let { DateUtils.formatDateSlash(it) } ?: "")
        }
    }

    private fun showTravellerError() {
        binding?.travellerDetails?.setError(getString(R.string.traveller_details_error))
    }

    private fun clearTravellerError() {
        binding?.travellerDetails?.setError(null)
    }

    private fun clearTravellerDetails() {
        clearTravellerError()
        binding?.travellerDetails?.setValue(null)
    }

    /**
     * Redraws every field from the request, with the traveller last. That row has three cases:
     * with no traveller it is cleared; if the view model reports the traveller invalid, it shows
     * an error; otherwise it shows the name and birth date.
     */
    private fun showTicketRequest(ticketRequest: NmbsTicketRequest) {
        showDepartureStation(ticketRequest.departureStation)
        showDestinationStation(ticketRequest.destinationStation)
        showDepartureDate(ticketRequest.departureDate)
        applyTravelClass(ticketRequest.travelClass)
        applyJourneyType(ticketRequest.journeyType)

        val traveller = ticketRequest.traveller
        when {
            traveller == null -> {
                clearTravellerDetails()
            }
            viewModel.isTravellerValid.not() -> {
                showTravellerError()
                // An invalid traveller without an email address also gets a dialog: OK opens the
                // traveller screen, Cancel only closes the dialog.
                if (traveller.getEmailAddress() == null) {
                    context?.let {
                        AlertDialog.Builder(it)
                            .setTitle(R.string.dialog_nmbs_onboarding_email_title)
                            .setMessage(R.string.dialog_nmbs_onboarding_email_description)
                            .setPositiveButton(
                                R.string.general_ok,
                                { d, w -> onEmailPromptConfirmed(d, w) }
                            )
                            .setNegativeButton(
                                R.string.general_cancel,
                                { d, w -> onEmailPromptCancelled(d, w) }
                            )
                            .show()
                    }
                }
            }
            else -> {
                // A null full name is shown as an empty label.
                showTravellerDetails(traveller.getFullName() ?: "", traveller.getBirthDate())
            }
        }
    }

    private fun onEmailPromptConfirmed(dialog: DialogInterface, which: Int) {
        // Reads the traveller from the view model at click time rather than keeping the one that
        // raised the dialog.
        val traveller = viewModel.ticketRequestLive.value?.traveller
        openTravellerDetails(traveller)
    }

    private fun onEmailPromptCancelled(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }

    private fun setNextEnabled(enabled: Boolean) {
        binding?.submit?.isEnabled = enabled
    }

    private fun onDepartureClicked(view: View) {
        openDepartureSearch()
    }

    private fun onDestinationClicked(view: View) {
        openDestinationSearch()
    }

    private fun onSwapClicked(view: View) {
        viewModel.swapStations()
    }

    private fun onDepartureDateClicked(view: View) {
        val departureDate = viewModel.ticketRequestLive.value?.departureDate
        if (departureDate != null) {
            showDatePicker(departureDate)
        }
    }

    private fun onTravellerClicked(view: View) {
        val traveller = viewModel.ticketRequestLive.value?.traveller
        openTravellerDetails(traveller)
    }

    private fun onSubmitClicked(view: View) {
        // A refused click does nothing; an allowed one leaves the next step to the view model.
        if (view.isClickAllowed()) {
            viewModel.showTickets()
        }
    }

    /**
     * A true flag makes this fragment open the traveller screen. stopEditingTraveller is called
     * first, then the traveller now in the request is passed. False values are ignored.
     */
    private fun onSessionChanged(editing: Boolean) {
        if (editing) {
            viewModel.stopEditingTraveller()
            val traveller = viewModel.ticketRequestLive.value?.traveller
            openTravellerDetails(traveller)
        }
    }

    private fun onTicketRequestChanged(ticketRequest: NmbsTicketRequest) {
        showTicketRequest(ticketRequest)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarColor(R.color.blue_dark)

        // This screen has nothing to refresh, so the pull gesture is turned off.
        getSwipeRefreshLayout()?.isEnabled = false

        // Taps either navigate (stations, date, traveller) or change the request directly in the
        // view model (swap, both toggles, submit).
        with(binding!!) {
            departure.setOnClickListener { onDepartureClicked(it) }
            destination.setOnClickListener { onDestinationClicked(it) }
            swap.setOnClickListener { onSwapClicked(it) }
            // The left side means single trip and the right round trip, matching
            // setJourneyTypeSelection.
            journeyType.setToggleListener(object : ToggleButtonView.ToggleListener {
                override fun onLhsSelected() {
                    viewModel.switchToSingleTrip()
                }

                override fun onRhsSelected() {
                    viewModel.switchToRoundTrip()
                }
            })
            journeyDepartDate.setOnClickListener { onDepartureDateClicked(it) }
            // The left side means first class and the right second class, matching
            // setClassSelection.
            classType.setToggleListener(object : ToggleButtonView.ToggleListener {
                override fun onLhsSelected() {
                    viewModel.setFirstClass()
                }

                override fun onRhsSelected() {
                    viewModel.setSecondClass()
                }
            })
            travellerDetails.setOnClickListener { onTravellerClicked(it) }
            submit.setOnClickListener { onSubmitClicked(it) }
        }

        // Observers are bound to viewLifecycleOwner, so they stop with the view and the binding!!
        // calls in the renderers run only while it exists.
        viewModel.editingTravellerLive.observe(viewLifecycleOwner) { onSessionChanged(it) }
        // Null requests are skipped, so the screen keeps its last drawn state.
        viewModel.ticketRequestLive.observe(viewLifecycleOwner) { it?.let { request -> onTicketRequestChanged(request) } }
        viewModel.canConfirmLive.observe(viewLifecycleOwner) { setNextEnabled(it) }
    }

}
