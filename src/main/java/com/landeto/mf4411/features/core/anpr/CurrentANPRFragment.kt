/*
 * Shows an ongoing ANPR parking session read from navigation arguments: type, location, start
 * time, cost, license plate and country, billing option, and a live elapsed-time label.
 * onViewCreated fills the views once. onResume starts a self-rescheduling main-thread runnable
 * that refreshes the elapsed label, and onPause cancels it, so the two must stay paired. When the
 * session carries QR-code identifiers for pedestrian entry or exit, buttons appear that open the
 * QR code screen and set the activity's toolbar title.
 */
package com.landeto.mf4411.features.core.anpr

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import java.util.Date
import java.util.concurrent.TimeUnit

import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.anpr.ANPRSessionIdentifier
import marlon.mobilefor_4411.core.model.session.anpr.SessionDetailAnpr

import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.BaseViewModelFragment
import unnamed.BillingOptionsHelper
import unnamed.CurrentANPRBinding
import unnamed.LicensePlateCountries
import unnamed.LicensePlateLookup
import unnamed.MainViewModel
import unnamed.PriceFormatter
import unnamed.SessionArgs
import unnamed.DateUtils
import unnamed.navigateSafelyDirections
import unnamed.slideIn
import unnamed.slideOut

/**
 * Fragment to show current parking & transaction state of a ongoing anpr session.
 */
class CurrentANPRFragment : BaseViewModelFragment<LicensePlateLookup, CurrentANPRBinding>() {

    /**
     * Navigation arguments; the session is cast from them, and every step is skipped when it is
     * not a Session.
     */
    val sessionViewModel by navArgs<SessionArgs>()
    override val viewModel: LicensePlateLookup by viewModel()
    /**
     * Activity-scoped, so the toolbar title set on a button click is seen by the hosting activity.
     */
    val anprViewModel: MainViewModel by activityViewModels()
    /**
     * Uses the main looper, so timer callbacks run on the UI thread and may touch views.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): CurrentANPRBinding {
        return CurrentANPRBinding.inflate(layoutInflater, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Clears every pending tick; without this each resume would add another rescheduling loop.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()

        val session = sessionViewModel.session as? Session<*>
        session?.let {
            // Keeps the elapsed time label up to date while the fragment is visible
            mainHandler.post(object : Runnable {
                override fun run() {
                    // Each run refreshes the label and posts itself again, with the delay taken
                    // from updateElapsedTime's return value.
                    mainHandler.postDelayed(this, updateElapsedTime(it.timeStart))
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindingOrNull?.apply {

            (sessionViewModel.session as? Session<*>)?.let { session ->

                val startedOn = "${DateUtils.formatDateByPattern("EEEE dd MMMM yyyy ", session.timeStart)}" +
                        "${context?.getString(R.string.at)}" +
                        DateUtils.formatDateByPattern(" HH:mm", session.timeStart)

                // Sets the first value right away, so the label is filled before the first timer
                // tick.
                elapsedTextView.text = context?.let {
                    DateUtils.formatDuration(it, session.timeStart, Date())
                }

                // A hard cast: the details must be SessionDetailAnpr, or this throws
                // ClassCastException.
                typeNameView.text = (session.details as SessionDetailAnpr).getTypeName()
                locationNameView.text = (session.details as SessionDetailAnpr).locationName
                startedOnView.text = startedOn
                costView.text = PriceFormatter.format(session.transactionCost)
                licensePlateView.setLicensePlate((session.details as SessionDetailAnpr).licensePlate)
                // The country comes from the view model's stored plate lookup. When the plate is
                // not found, a null code is passed on.
                licensePlateView.setLicensePlateCountry(
                    LicensePlateCountries.fromCountryCode(
                        viewModel.findLicensePlate((session.details as SessionDetailAnpr).licensePlate)?.countryCode
                    ),
                )

                // Looked up by customer number; the billing line is hidden when there is no match
                // or no value.
                val billing = BillingOptionsHelper.findBillingOption(view.context, session.customerNumber.toString())
                if (billing?.value != null) {
                    tvBilling.text = billing.value
                } else {
                    tvBilling.slideOut()
                }

                if ((session.details as SessionDetailAnpr).sessionIdentifiers != null) {
                    val sessionIdentifiers = (session.details as SessionDetailAnpr).sessionIdentifiers
                    // Takes the first QR_CODE identifier's value as the code. If the list has
                    // none, the entrance button is hidden.
                    if (sessionIdentifiers!!.pedestrianEntry != null) {
                        val pedestrianEntry = sessionIdentifiers.pedestrianEntry
                        val pedestrianEntryQr =
                            sessionIdentifiers.pedestrianEntry?.firstOrNull { it.type == "QR_CODE" }
                        pedestrianEntryQr?.value?.let {
                            openEntrance.setOnClickListener { view ->
                                onPedestrianEntryClick(this@CurrentANPRFragment, it, pedestrianEntry!!, view)
                            }
                            // The footer appears as soon as either button is shown.
                            openEntrance.slideIn()
                            footer.slideIn()
                        } ?: run {
                            openEntrance.slideOut()
                        }
                    } else {
                        openEntrance.slideOut()
                    }

                    if (sessionIdentifiers.exit != null) {
                        val exit = sessionIdentifiers.exit
                        // Same selection as for pedestrian entry, e.g. [PIN_CODE, QR_CODE] yields
                        // the second entry's value.
                        val exitQr = sessionIdentifiers.exit?.firstOrNull { it.type == "QR_CODE" }
                        exitQr?.value?.let {
                            openBarrier.setOnClickListener { view ->
                                onExitClick(this@CurrentANPRFragment, it, exit!!, view)
                            }
                            openBarrier.slideIn()
                            footer.slideIn()
                        }
                    } else {
                        openBarrier.slideOut()
                    }
                }
            }
        }
    }

    /**
     * Updates the label only while the binding exists and the fragment has a context, so a late
     * tick after the view is destroyed only computes the return value.
     */
    private fun updateElapsedTime(timeStart: Date): Long {
        bindingOrNull?.let {
            it.elapsedTextView.text = context?.let { context ->
                DateUtils.formatDuration(context, timeStart, Date())
            }
        }
        // Elapsed whole seconds modulo 60, e.g. 125 000 ms since start gives 125 s, which returns
        // 5.
        return TimeUnit.MILLISECONDS.toSeconds(Date().time - timeStart.time) % 60
    }

    private fun onExitClick(fragment: CurrentANPRFragment, qrCode: String, exit: List<ANPRSessionIdentifier>, view: View) {
        // The PIN comes from the same identifier list as the QR code; it is null when no PIN_CODE
        // entry exists.
        val pinCode = exit.firstOrNull { it.type == "PIN_CODE" }
        fragment.navigateToQrCode(qrCode, pinCode?.value, "exit")
        anprViewModel.toolbarTitle.value = getString(R.string.offstreet_current_open_barrier_code)
    }

    private fun onPedestrianEntryClick(fragment: CurrentANPRFragment, qrCode: String, pedestrianEntry: List<ANPRSessionIdentifier>, view: View) {
        val pinCode = pedestrianEntry.firstOrNull { it.type == "PIN_CODE" }
        fragment.navigateToQrCode(qrCode, pinCode?.value, "pedestrian_entry")
        anprViewModel.toolbarTitle.value = getString(R.string.offstreet_current_show_access_code)
    }

    /**
     * Builds Safe Args directions carrying the code, the optional PIN and the "exit" or
     * "pedestrian_entry" type string.
     */
    fun navigateToQrCode(qrCode: String, pinCode: String?, type: String) {
        val directions = CurrentANPRFragmentDirections.actionCurrentANPRFragmentToCurrentANPRQRCodeFragment(qrCode, pinCode, type)
        findNavController().navigateSafelyDirections(directions)
    }
}
