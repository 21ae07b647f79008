/*
 * Starts a parking session at a garage passed in through navigation arguments. It finds two child
 * property fragments by tag and registers itself as their value listener, so any change there, or
 * any edit to the ticket field, rechecks whether submit is enabled. The garage's
 * offstreetIdentifier decides whether the license plate selector or the ticket field is shown.
 * Submit passes the chosen plate or ticket, plus the customer number, to startSession2. When
 * loadingState emits true, the screen navigates to the session map tab and asks the
 * activity-scoped MainViewModel to reload history.
 */
package com.landeto.mf4411.features.ticket_garage.new_garage_ticket

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.landeto.mf4411.domain.Customer
import com.landeto.mf4411.domain.LicensePlate
import com.landeto.mf4411.features.checkout.billing.CustomerSessionPropertyFragment
import com.landeto.mf4411.features.checkout.licenseplate.LicensePlateSessionPropertyFragment
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModelFragment
import unnamed.ColorResolver
import unnamed.MainViewModel
import unnamed.NewTicketGarageBinding
import unnamed.NewTicketGarageFragmentArgs
import unnamed.NewTicketGarageFragmentDirections
import unnamed.ParkingSessionViewModel
import unnamed.PriceFormatter
import unnamed.SessionPropertyListener
import unnamed.safeLet
import unnamed.slideIn
import unnamed.slideOut

class NewTicketGarageFragment :
    BaseViewModelFragment<ParkingSessionViewModel, NewTicketGarageBinding>(),
    SessionPropertyListener {

    override val viewModel: ParkingSessionViewModel by viewModel()

    /**
     * Scoped to the hosting activity, so this instance is shared with other fragments of that
     * activity.
     */
    private val sessionViewModel by activityViewModels<MainViewModel>()
    val navArgs by navArgs<NewTicketGarageFragmentArgs>()

    /**
     * Both lateinit fields are assigned in onViewCreated, and setupViews and updateSubmitEnabled
     * read them, so neither may run earlier.
     */
    lateinit var customerPropertyFragment: CustomerSessionPropertyFragment
    lateinit var licensePlatePropertyFragment: LicensePlateSessionPropertyFragment

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ) = NewTicketGarageBinding.inflate(layoutInflater, container, false)

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? {
        return bindingOrNull?.swipeRefresh
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bindingOrNull can be null, in which case this block is skipped.
        getSwipeRefreshLayout()?.apply {
            isEnabled = false
            setColorSchemeColors(
                ColorResolver.getColor(context, R.color.blue)
            )
        }

        // The children must already exist under these tags. If one is missing or has another type,
        // the non-null as cast throws.
        customerPropertyFragment =
            childFragmentManager.findFragmentByTag("billing_property_fragment") as CustomerSessionPropertyFragment
        customerPropertyFragment.setValueChangedListener(this)
        licensePlatePropertyFragment =
            childFragmentManager.findFragmentByTag("license_plate_property_fragment") as LicensePlateSessionPropertyFragment
        licensePlatePropertyFragment.setValueChangedListener(this)

        // Runs last because its branches read licensePlatePropertyFragment.view and install
        // handlers that use both fields.
        setupViews()
    }

    fun setupViews() {
        binding.apply {
            transactionCost.text = String.format(
                getString(R.string.parking_revamp_transaction_cost),
                PriceFormatter.format(navArgs.garage.transactionCost)
            )
            label.setLabel(navArgs.garage.code)
            espvTicket.addTextWatcher(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                // Every keystroke re-evaluates the submit button state.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    updateSubmitEnabled()
                }
            })

            // The garage identifies a session either by license plate or by ticket number
            val key = navArgs.garage.details.offstreetIdentifier
            // For any other identifier value neither branch runs, so the submit button gets no
            // click listener here.
            if(key == "license_plate") {
                espvTicket.slideOut()
                licensePlatePropertyFragment.view?.slideIn()
                submitButton.setOnClickListener {
                    val pl = this@NewTicketGarageFragment.licensePlatePropertyFragment.getSelectedValue() as LicensePlate?
                    val cu = customerPropertyFragment.getSelectedValue() as Customer?
                    safeLet(pl?.number, cu?.number){
                        // Here it is the View from the outer click listener and supplies the
                        // context; the plate path sends null as the ticket.
                        licensePlate, customerNumber-> viewModel.startSession2(it.context, navArgs.garage.b2cCode, licensePlate, null, customerNumber)
                    }
                }
            }else if(key == "ticket_number"){
                espvTicket.slideIn()
                licensePlatePropertyFragment.view?.slideOut()
                submitButton.setOnClickListener {
                    val cu = customerPropertyFragment.getSelectedValue() as Customer?
                    safeLet(espvTicket.value, cu?.number){

                            // The ticket path sends null as the license plate.
                            ticketNumber, customerNumber-> viewModel.startSession2(it.context, navArgs.garage.b2cCode, null, ticketNumber, customerNumber)
                    }
                }

            }

            viewModel.loadingState.observe(viewLifecycleOwner) {
                // Only a true value triggers navigation and the history reload; false is ignored.
                if (it) {
                    findNavController().navigate(NewTicketGarageFragmentDirections.actionNewTicketGarageFragmentToNewMapSessionTab())
                    sessionViewModel.loadHistorySessions()
                }
            }

        }
    }

    /**
     * Submit needs a valid customer and then either a visible, valid plate selector or a visible
     * ticket field with text. For example, with a valid customer, a hidden plate selector and a
     * visible but empty ticket field, submit stays disabled.
     */
    fun updateSubmitEnabled() {
        binding.apply {
            var enabled = customerPropertyFragment.isValid()

            if(enabled){
                // If the plate selector is visible but invalid, the ticket field check still runs
                // as a fallback.
                if(licensePlatePropertyFragment.isVisible && this@NewTicketGarageFragment.licensePlatePropertyFragment.isValid()){
                    enabled = true
                }else if(espvTicket.isVisible){
                    enabled = espvTicket.value.isNotEmpty()
                }else{
                    enabled = false
                }
            }
            submitButton.isEnabled = (enabled)
        }
    }

    /**
     * Called back by either child property fragment after setValueChangedListener(this).
     */
    override fun onValueChanged() {
        updateSubmitEnabled()
    }
}
