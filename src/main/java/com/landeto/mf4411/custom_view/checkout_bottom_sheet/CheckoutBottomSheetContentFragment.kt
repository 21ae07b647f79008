/*
 * Drives the checkout bottom sheet that collects a parking location, customer, licence plate and
 * optional labels, then starts a parking session through an injected session starter. In
 * onViewCreated it finds the four child picker fragments by tag and registers itself as their
 * value-changed listener, so every picker change passes through onValueChanged.
 * bindParkingLocation must run after the view exists: it supplies the location, country code and
 * partner that the Start handler and the PMR cost text read. The loading flag, the bound location
 * and the pickers' validity together decide through updateStartButtonState whether Start is
 * enabled. A session reminder switch persists notification preferences and counts how often it was
 * ignored.
 */
package com.landeto.mf4411.custom_view.checkout_bottom_sheet

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.landeto.mf4411.domain.Customer
import com.landeto.mf4411.domain.parking.ParkingLocation
import com.landeto.mf4411.domain.parking.Partner
import com.landeto.mf4411.features.checkout.billing.CustomerSessionPropertyFragment
import com.landeto.mf4411.features.checkout.label.bottomsheet.LabelSessionPropertyFragment
import com.landeto.mf4411.features.checkout.licenseplate.LicensePlateSessionPropertyFragment
import com.landeto.mf4411.features.checkout.tariffs.TariffsFragment
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.Analytics
import unnamed.BaseViewModelFragment
import unnamed.CheckoutSelectionListener
import unnamed.CheckoutViewModel
import unnamed.FeatureFlag
import unnamed.FragmentCheckoutBottomSheetContentBinding
import unnamed.Logger
import unnamed.ParkingSessionStarter
import unnamed.PriceFormatter
import unnamed.SessionPropertyListener
import unnamed.collapse
import unnamed.expand
import unnamed.fadeIn
import unnamed.fadeOut
import unnamed.gone
import unnamed.ifAllNotNull
import unnamed.invisible
import unnamed.safeLet
import unnamed.setInputEnabled
import unnamed.toStringList
import unnamed.visible

class CheckoutBottomSheetContentFragment :
    BaseViewModelFragment<CheckoutViewModel, FragmentCheckoutBottomSheetContentBinding>(), SessionPropertyListener {
    override val viewModel: CheckoutViewModel by viewModel()
    /**
     * Registered as a field initializer so the launcher exists before the fragment is created. A
     * denial on API 33 and above shows a dialog pointing to the app's system settings; a denial on
     * older versions, or a grant, does nothing here.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isGranted && Build.VERSION.SDK_INT >= 33) {
                context?.let { context ->
                    AlertDialog.Builder(context)
                        .setTitle(getString(R.string.notification_permissions_second_request_title))
                        .setMessage(getString(R.string.notification_permissions_second_request_description))
                        .setPositiveButton(R.string.app_settings) { dialog, _ ->
                            dialog.dismiss()
                            // Opens the system details screen for this app's own package, where
                            // the user can allow notifications by hand.
                            val intent = Intent(
                                "android.settings.APPLICATION_DETAILS_SETTINGS",
                                Uri.fromParts("package", context.packageName, null)
                            )
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            ContextCompat.startActivity(context, intent, null)
                        }
                        .setNegativeButton(R.string.general_cancel) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
                    // Unchecked as soon as the dialog is shown, not after the user's choice, so
                    // the switch never stays on while the permission is denied.
                    bindingOrNull?.swSessionReminder?.isChecked = false
                }
            }
        }

    /**
     * These four are assigned only in onViewCreated; any call that reaches them earlier, such as
     * updateStartButtonState or onValueChanged, throws.
     */
    private lateinit var tariffsFragment: TariffsFragment
    private lateinit var customerPropertyFragment: CustomerSessionPropertyFragment
    private lateinit var licensePlatePropertyFragment: LicensePlateSessionPropertyFragment
    private lateinit var labelPropertyFragment: LabelSessionPropertyFragment

    /**
     * Set only by bindParkingLocation and read by the PMR checkbox listener, so the checkbox must
     * not change before a location is bound.
     */
    private lateinit var partner: Partner

    /**
     * The Start handler does nothing unless countryCode and parkingLocation are both non-null.
     */
    private var countryCode: String? = null
    private var sessionStarter: ParkingSessionStarter? = null
    private var parkingLocation: ParkingLocation? = null
    private var listener: CheckoutSelectionListener? = null
    /**
     * Kept so that updateStartButtonState, which is called from many places, does not re-enable
     * Start while a load is running.
     */
    private var loading = false

    fun getSessionStarter(): ParkingSessionStarter? {
        return sessionStarter
    }

    fun provideViewModel() = viewModel

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?) =
        FragmentCheckoutBottomSheetContentBinding.inflate(layoutInflater, container, false)

    /**
     * Re-applies the tariffs feature flag every time the fragment resumes, not only when the view
     * is created.
     */
    override fun onResume() {
        super.onResume()

        updateTariffsVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each lookup is cast with a plain as, so a missing tag or a fragment of another type
        // throws here; the layout must declare these child fragments.
        tariffsFragment = childFragmentManager.findFragmentByTag("tariffs_fragment") as TariffsFragment
        customerPropertyFragment =
            childFragmentManager.findFragmentByTag("billing_property_fragment") as CustomerSessionPropertyFragment
        customerPropertyFragment.setValueChangedListener(this)
        licensePlatePropertyFragment =
            childFragmentManager.findFragmentByTag("license_plate_property_fragment") as LicensePlateSessionPropertyFragment
        licensePlatePropertyFragment.setValueChangedListener(this)
        labelPropertyFragment =
            childFragmentManager.findFragmentByTag("label_property_fragment") as LabelSessionPropertyFragment
        labelPropertyFragment.setValueChangedListener(this)

        bindingOrNull?.run {
            with(tvTitle) {
                setText(R.string.parking_revamp_checkout_sheet_title)
            }

            // Tapping the container toggles the checkbox, which fires its change listener below.
            pmrCheckboxContainer.setOnClickListener {
                pmrCheckbox.toggle()
            }

            // Start is disabled first, so a second tap cannot start another session while this one
            // is handled.
            btnStart.setOnClickListener {
                Logger.log("[SupportInfo#OnstreetStatus] User pressed on 'Start' button, trying to start a session...")
                setStartButtonEnabled(false)

                // The block runs only when all four values are non-null. Labels are sent only for
                // pro customers, and Handi2Park is true only when the PMR checkbox is both checked
                // and shown.
                val buyParkingSessionError = ifAllNotNull(
                    parkingLocation,
                    customerPropertyFragment.getSelectedValue(),
                    licensePlatePropertyFragment.getSelectedValue(),
                    countryCode
                ) { parkingLocation, customer, licensePlate, countryCode ->
                    sessionStarter?.startParkingSession(
                        view.context,
                        parkingLocation.b2cCode,
                        licensePlate.number,
                        customer.number,
                        customer.type,
                        checkBoxDayTicket.isChecked,
                        checkBoxFreeSession.isChecked,
                        if (isProCustomer()) labelPropertyFragment.getSelectedValue()
                            .toStringList() else null,
                        countryCode,
                        isHandi2Park = (pmrCheckbox.isChecked && pmrCheckboxContainer.isVisible),
                        partnerId = parkingLocation.partnerId
                    )

                    // persist user selection
                    SharedPrefUtil.LAST_USED_LICENSE_PLATE.saveString(
                        view.context,
                        licensePlate.number
                    )
                }

                // Only a null result re-evaluates the button; any other result leaves Start
                // disabled.
                if (buyParkingSessionError == null) {
                    updateStartButtonState()
                }

                // When the switch is on, all three notification preferences are enabled. When it
                // is off, the ignore counter grows by one, and the event is logged only when it
                // reaches exactly 3 (2 becomes 3 and is logged; 3 becomes 4 and is not).
                if (swSessionReminder.isVisible) {
                    if (swSessionReminder.isChecked) {
                        SharedPrefUtil.SESSION_RECURRING_NOTIFICATION_ENABLED.saveBoolean(
                            view.context,
                            true
                        )

                        SharedPrefUtil.SESSION_NEAR_END_NOTIFICATION_ENABLED.saveBoolean(
                            view.context,
                            true
                        )

                        SharedPrefUtil.SESSION_ENDED_NOTIFICATION_ENABLED.saveBoolean(
                            view.context,
                            true
                        )

                        Analytics.logEvent(view.context, "checkout_notification_toggle_enabled")
                    } else {
                        SharedPrefUtil.PARKING_SESSION_REMINDER_COUNTER.saveInt(
                            view.context,
                            SharedPrefUtil.PARKING_SESSION_REMINDER_COUNTER.getInt(view.context) + 1
                        )
                        if (SharedPrefUtil.PARKING_SESSION_REMINDER_COUNTER.getInt(view.context) == 3) {
                            Analytics.logEvent(view.context, "checkout_notification_toggle_ignored")
                        }
                    }
                }
            }

            // Refreshes the PMR info panel and the cost text, which depends on the checkbox state.
            pmrCheckbox.setOnCheckedChangeListener { _, _ ->
                updatePmrInfoVisibility()

                updateTransactionCostText(partner)
            }

            // A free session shows no transaction cost, so the cost line is hidden while this box
            // is checked.
            checkBoxFreeSession.setOnCheckedChangeListener { _, _ ->
                updateTransactionCostVisibility()
            }
            // The session reminder switch is only offered until it has been ignored three times
            if (SharedPrefUtil.PARKING_SESSION_REMINDER_COUNTER.getInt(view.context) < 3) {
                // With notifications blocked, the switch is shown and turning it on asks for
                // POST_NOTIFICATIONS. With notifications allowed, it is shown only when all three
                // session notification preferences are off, and it has no click handler.
                if (!NotificationManagerCompat.from(view.context).areNotificationsEnabled()) {
                    swSessionReminder.apply {
                        visibility = View.VISIBLE
                        setOnClickListener {
                            if (isChecked) {
                                permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                            }
                        }
                    }
                } else if (SharedPrefUtil.SESSION_RECURRING_NOTIFICATION_ENABLED.getBoolean(view.context).not() &&
                    SharedPrefUtil.SESSION_NEAR_END_NOTIFICATION_ENABLED.getBoolean(view.context).not() &&
                    SharedPrefUtil.SESSION_ENDED_NOTIFICATION_ENABLED.getBoolean(view.context).not()
                ) {
                    swSessionReminder.visibility = View.VISIBLE
                }
            }
        }

        // No location is bound yet, so b2cCode is null and Start begins disabled.
        updateStartButtonState()
    }

    /**
     * Blocks input on the whole view, recomputes Start through the stored flag and fades the
     * loader overlay in or out.
     */
    override fun setLoading(loading: Boolean) {
        this.loading = loading

        view?.setInputEnabled(!loading)

        updateStartButtonState()

        bindingOrNull?.run {
            if (loading) {
                loaderBackdrop.fadeIn()
                loaderProgressbar.fadeIn()
            } else {
                loaderBackdrop.fadeOut()
                loaderProgressbar.fadeOut()
            }
        }
    }

    /**
     * The Start handler does nothing while this is null.
     */
    fun setSessionStarter(sessionStarter: ParkingSessionStarter?) {
        this.sessionStarter = sessionStarter
    }

    /**
     * Notified at the end of every onValueChanged with the current selections, any of which may be
     * null.
     */
    fun setListener(listener: CheckoutSelectionListener?) {
        this.listener = listener
    }

    /**
     * Refreshes the whole sheet for a newly chosen location, so it must be called after the view
     * exists.
     */
    fun bindParkingLocation(parkingLocation: ParkingLocation, countryCode: String, partner: Partner, isLanguageFrench: Boolean) {
        bindingOrNull?.run {
            tvTitle.text = "${partner.translation} - ${parkingLocation.b2cCode}"
        }

        // Assigned before the checkbox is set, because checking it can fire the listener, which
        // reads partner.
        this.partner = partner
        bindingOrNull?.pmrCheckbox?.isChecked = true
        this.countryCode = countryCode
        this.parkingLocation = parkingLocation

        bindingOrNull?.run {
            // Chooses among four layouts by freeSession and dayTicket. An option that is hidden is
            // also unchecked, so a choice left from an earlier location is never sent with Start.
            // When only free session is offered, the hairline is invisible rather than gone, so it
            // keeps its space.
            if (parkingLocation.freeSession && parkingLocation.dayTicket) {
                checkBoxFreeSession.visible()
                checkBoxesHairline.visible()
                checkBoxDayTicket.visible()
            } else if (parkingLocation.freeSession) {
                checkBoxFreeSession.visible()
                checkBoxesHairline.invisible()
                checkBoxDayTicket.gone()
                checkBoxDayTicket.isChecked = false
            } else if (parkingLocation.dayTicket) {
                checkBoxDayTicket.visible()
                checkBoxesHairline.gone()
                checkBoxFreeSession.gone()
                checkBoxFreeSession.isChecked = false
            } else {
                checkBoxFreeSession.gone()
                checkBoxesHairline.gone()
                checkBoxDayTicket.gone()
                checkBoxDayTicket.isChecked = false
                checkBoxFreeSession.isChecked = false
            }

            if (parkingLocation.isParkAndRide) {
                pnrCheckoutInfoView.expand()
            } else {
                pnrCheckoutInfoView.collapse()
            }

            // PMR is offered only when the partner enables it and the language is French;
            // otherwise both views collapse while the checkbox stays checked, and Start ignores it
            // because the container is not visible.
            if(partner.hasPmrEnabled && isLanguageFrench) {
                updatePmrInfoVisibility()
                pmrCheckboxContainer.expand()
            } else {
                pmrCheckoutInfoView.collapse()
                pmrCheckboxContainer.collapse()
            }

            // Called directly because the listener does not fire when the checkbox was already
            // checked, and only once the PMR container visibility for this partner is applied.
            updateTransactionCostText(partner)
        }

        // Loads tariffs only while the feature flag is on, matching the visibility set in
        // onResume.
        if (FeatureFlag.PARKING_TARIFFS.isEnabled()) {
            tariffsFragment.loadTariffs(parkingLocation)
        }

        updateStartButtonState()
    }

    /**
     * Logs the current picker values, then refreshes the labels view and Start and notifies the
     * listener. Numbers are placed directly in the message, while names, billing titles and labels
     * go in as %s arguments. For example, a plate alone for a non-pro customer adds one argument,
     * so logFormatted is used; with no plate and no customer, plain log is used.
     */
    override fun onValueChanged() {
        val licensePlate = licensePlatePropertyFragment.getSelectedValue()
        val customer = customerPropertyFragment.getSelectedValue()
        val labels = labelPropertyFragment.getSelectedValue()

        var message =
            "[CheckoutBottomSheetContentFragment#onValueChanged] One or more picker values changed:"
        val args = ArrayList<Any>()

        message += "\n* licensePlate:    "
        if (licensePlate != null) {
            message += "LicensePlate(number=${licensePlate.number}, name=%s)"
            args.add(licensePlate.name ?: "null")
        } else {
            message += "None"
        }

        message += "\n* customer:        "
        safeLet(context, customer) { context, value ->
            message += "Customer(number=${value.number}, billingTitle=%s)"
            args.add(value.getBillingTitle(context))
        } ?: run {
            message += "None"
        }

        if (isProCustomer()) {
            message += "\n* labels:          %s"
            args.add(labels?.joinToString(", ") { it.text } ?: "null")
        }

        if (args.isNotEmpty()) {
            Logger.logFormatted(message, *args.toTypedArray())
        } else {
            Logger.log(message)
        }

        updateLabelsVisibility()
        updateStartButtonState()

        listener?.onSelectionChanged(parkingLocation, licensePlate, customer, labels)
    }

    /**
     * The safe cast yields false when no customer is selected.
     */
    private fun isProCustomer(): Boolean = (customerPropertyFragment.getSelectedValue() as? Customer)?.type == "pro"

    /**
     * Fades in only while the fragment is visible, but fades out in every case.
     */
    private fun updateLabelsVisibility() {
        if (isProCustomer()) {
            if (isVisible) {
                bindingOrNull?.labelsView?.fadeIn()
            }
        } else {
            bindingOrNull?.labelsView?.fadeOut()
        }
    }

    /**
     * Expands the PMR info panel while the checkbox is checked and collapses it otherwise, logging
     * each state.
     */
    private fun updatePmrInfoVisibility() {
        bindingOrNull?.run {
            if (pmrCheckbox.isChecked) {
                Logger.log("[SupportInfo#Handi2Park] Handi2Park checkbox is checked in bottomsheet (enabled)")
                pmrCheckoutInfoView.expand()
            } else {
                Logger.log("[SupportInfo#Handi2Park] Handi2Park checkbox is unchecked in bottomsheet (disabled)")
                pmrCheckoutInfoView.collapse()
            }
        }
    }

    private fun updateTariffsVisibility() {
        bindingOrNull?.run {
            if (FeatureFlag.PARKING_TARIFFS.isEnabled()) {
                tariffsView.visible()
            } else {
                tariffsView.gone()
            }
        }
    }

    /**
     * Hides the transaction cost while a free session is selected.
     */
    private fun updateTransactionCostVisibility() {
        bindingOrNull?.run {
            if (checkBoxFreeSession.isChecked) {
                tvTransactionCost.gone()
            } else {
                tvTransactionCost.visible()
            }
        }
    }

    /**
     * Start needs no running load, a non-empty b2cCode and valid plate and customer pickers; for
     * example, a bound location with an empty b2cCode keeps it disabled.
     */
    private fun updateStartButtonState() {
        val enabled = !loading &&
            !parkingLocation?.b2cCode.isNullOrEmpty() &&
            licensePlatePropertyFragment.isValid() &&
            customerPropertyFragment.isValid()

        setStartButtonEnabled(enabled)
    }

    private fun setStartButtonEnabled(enabled: Boolean) {
        bindingOrNull?.btnStart?.isEnabled = enabled
    }

    /**
     * The PMR cost applies only when the partner enables PMR and the checkbox is shown and
     * checked. Then a PMR cost of 0 gives the no-cost text, and any positive value is formatted;
     * in every other case the regular transaction cost is shown.
     */
    private fun updateTransactionCostText(partner: Partner) {
        bindingOrNull?.run {
            tvTransactionCost.text = if (partner.hasPmrEnabled && pmrCheckboxContainer.isVisible && pmrCheckbox.isChecked) {
                if (partner.pmrTransactioncost > 0) {
                    String.format(
                        getString(R.string.parking_revamp_transaction_cost),
                        PriceFormatter.format(partner.pmrTransactioncost)
                    )
                } else {
                    getString(
                        R.string.parking_no_transaction_cost
                    )
                }
            } else {
                String.format(
                    getString(R.string.parking_revamp_transaction_cost),
                    PriceFormatter.format(partner.transactioncost)
                )
            }
        }
    }
}
