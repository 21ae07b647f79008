/*
 * A screen for adding or editing one license plate: it holds the number, name, country, ANPR
 * switch, temporary-vehicle expiry date and, for "pro" customers, a phone. The host sets the
 * customer type, plate, listener and update mode first, because onViewCreated reads them when it
 * fills the fields and wires the widgets. Saving validates the form, builds a fresh LicensePlate
 * from the widgets and hands it to the view model with the plate that was passed in. Result codes
 * from the view model go to the listener, or the screen navigates up. The expiryDate field is
 * shared by the switch, the date picker and the info row, and onPause hands the current form to
 * the listener.
 */
package com.landeto.mf4411.features.licenseplates.edit

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.landeto.mf4411.domain.BundleDestination
import com.landeto.mf4411.domain.Country
import com.landeto.mf4411.domain.Customer
import com.landeto.mf4411.domain.LicensePlate
import com.landeto.mf4411.domain.PhoneDetails
import com.landeto.mf4411.features.main.MainActivity
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import java.util.Date
import marlon.mobilefor_4411.R
import unnamed.BaseViewModelFragment
import unnamed.ColorResolver
import unnamed.CountryPickerContract
import unnamed.Country as SupportedCountry
import unnamed.CountryDataSet
import unnamed.CtaBottomSheet
import unnamed.Direction
import unnamed.EditLicensePlateBinding
import unnamed.EditLicensePlateListener
import unnamed.EditLicensePlateViewModel
import unnamed.FeatureFlag
import unnamed.DateUtils
import unnamed.DpConverter
import unnamed.hideKeyboard
import unnamed.Tooltip
import unnamed.TooltipBuilder
import unnamed.TooltipOverlay
import unnamed.TooltipQueue
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel
import unnamed.nullIfBlank
import unnamed.onTextChanged
import unnamed.safeLet
import unnamed.scrollToBottom
import unnamed.slideIn
import unnamed.slideOut
import unnamed.withStyledPart

/**
 * The view model does the loading, saving and deleting, and this fragment keeps only form state:
 * the plate it was given, the customer type, the expiry date and a picked country.
 */
class EditLicensePlateFragment :
    BaseViewModelFragment<EditLicensePlateViewModel, EditLicensePlateBinding>() {

    // Resolved lazily against this fragment's own view model store
    @OptIn(KoinInternalApi::class)
    override val viewModel: EditLicensePlateViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // NONE skips locking, which is safe only if every access happens on one thread;
        // setCustomerType can trigger this resolution before the view exists.
        resolveViewModel(
            EditLicensePlateViewModel::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            getKoinScope(),
            null,
        )
    }

    /**
     * Returns null once the binding is gone, so callers must treat the layout as optional.
     */
    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = bindingOrNull?.swipeRefreshLayout

    /**
     * When null, dispatchAction falls back to navigateUp, and phone clicks and onPause updates go
     * nowhere.
     */
    private var listener: EditLicensePlateListener? = null
    /**
     * A value of "pro" switches colours, shows the phone picker and adds phone validation.
     * submitUpdate and submitDelete take a non-null String, so a null type can never reach the
     * view model.
     */
    private var customerType: String? = null
    /**
     * The plate as it was given. updatePlateName edits its name live, and submitUpdate passes it
     * as the old value, which is null in add mode.
     */
    private var licensePlate: LicensePlate? = null
    /**
     * Null means the vehicle is not temporary. It is seeded by setLicensePlate, set by onDateSet
     * and cleared when the temporary switch is turned off.
     */
    private var expiryDate: Date? = null
    /** The country picked on this form; the picker view keeps none when its view is made again. */
    private var pickedCountryCode: String? = null
    private val tooltipManager = TooltipQueue()

    /**
     * True by default: the save button reads as an update and delete is wired. False hides the
     * delete button. It is read only during view setup.
     */
    private var updateMode = true

    /**
     * Registered at construction, because activity-result launchers must exist before the fragment
     * is created. A cancelled pick arrives as null.
     */
    private val pickerLauncher = registerForActivityResult(CountryPickerContract()) { country ->
        onCountrySelected(country)
    }

    fun setCustomerType(@Customer.Type type: String) {
        customerType = type
        // Loads the customer whose payment method onAnprClick later checks.
        viewModel.fetchCustomer(type)
    }

    fun setListener(listener: EditLicensePlateListener) {
        this.listener = listener
    }

    fun setUpdateMode(updateMode: Boolean) {
        this.updateMode = updateMode
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fields are filled before setupViews attaches the text and checked-change listeners,
        // so binding a stored plate fires none of them.
        observeViewModel()
        bindPlate()

        setupViews()
    }

    private fun observeViewModel() {
        viewModel.resultCode.observe(viewLifecycleOwner, ::onActionEvent)
        viewModel.paymentMethodNotEligible.observe(viewLifecycleOwner, ::onNotEligibleEvent)
    }

    private fun onActionEvent(event: Int) = dispatchAction(event)

    private fun onNotEligibleEvent(event: Boolean) {
        if (event) {
            showPaymentNotEligibleDialog()
        }
    }

    fun setLicensePlate(license: LicensePlate) {
        // The date is copied out, so the form's expiry can change without touching the plate until
        // a new one is built.
        licensePlate = license
        expiryDate = license.expiryDate
    }

    private fun bindPlate() = with(binding) {
        this@EditLicensePlateFragment.licensePlate?.let { license ->
            licensePlateTextInputView.editText?.setText(license.number)
            licensePlateNameTextInputView.editText?.setText(license.name)
            enableAnprSwitch.isChecked = license.anprRequested
            countryPicker.setCountry(license.countryCode)
        }
        // A country picked before the view was made again (back from the phone picker) stays.
        pickedCountryCode?.let { countryPicker.setCountry(it) }

        saveButton.setText(if (updateMode) R.string.update_vehicle else R.string.add_vehicle)

        // Run last, since the warning depends on the number, switch and country set above.
        updateWarningVisibility()
    }

    private fun setupViews() = with(binding) {
        getSwipeRefreshLayout()?.apply {
            // Refresh is turned off; the layout is only tinted for pro.
            isEnabled = false
            if (customerType == "pro") {
                setColorSchemeColors(ColorResolver.getColor(context, R.color.text_pro))
            }
        }

        if (customerType == "pro") {
            // Phone details load only for pro plates with a non-blank phone. The observer is
            // attached before the request so the result is not missed.
            this@EditLicensePlateFragment.licensePlate?.phone?.let { phone ->
                val phoneDetails = phone.nullIfBlank()
                phoneDetails?.let {
                    viewModel.phoneDetails.observe(
                        viewLifecycleOwner,
                        ::onPhoneDetailsLoaded,
                    )
                    viewModel.loadPhoneDetailsByPhone(it)
                }
            }
        }

        updateTemporaryVisibility()
        updateEvChargingVisibility()

        expiryDate?.let {
            // initialSetup keeps the screen from scrolling to the bottom when it opens.
            updateTemporaryInfo(date = it, initialSetup = true)
        }

        saveButton.apply {
            setOnClickListener(::onSaveClick)

            if (customerType == "pro") {
                background =
                    ColorResolver.getDrawable(context, R.drawable.btn_bg_pro_blue_normal)
            }
        }

        if (updateMode) {
            deleteButton.setOnClickListener(::onDeleteClick)
        } else {
            deleteButton.slideOut()
        }

        // Click fires only on user taps and drives the dialogs, while the checked-change listener
        // also sees programmatic changes and keeps the warning in step.
        enableAnprSwitch.apply {
            setOnClickListener(::onAnprClick)
            setOnCheckedChangeListener(::onAnprToggled)
        }
        // The telco sheet's action, also from a sheet that the system recreated.
        childFragmentManager.setFragmentResultListener(CtaBottomSheet.PRIMARY_CLICK, viewLifecycleOwner) { _, _ -> openPaymentScreen() }
        enableTemporaryVehicleSwitch.apply {
            setOnClickListener(::onTemporaryClick)
        }

        countryPicker.setOnClickListener(::onCountryClick)

        anprCollapsableInfoView.setDescription(R.string.offstreet_information_box_description)

        phonePicker.apply {
            setPhone(this@EditLicensePlateFragment.licensePlate?.phone)

            if (customerType == "pro") {
                slideIn()
            }
            setOnClickListener(::onPhoneClick)
        }

        customLicensePlatesWarningTv.apply {
            text = context.getString(R.string.add_vehicle_custom_number_plate_warning)
                .withStyledPart(listOf(StyleSpan(Typeface.BOLD)))
        }

        licensePlateTextInputView.editText?.let {
            // Appends to the existing filters instead of replacing them, so any length limit from
            // the layout stays.
            it.filters = it.filters + InputFilter.AllCaps()

            it.onTextChanged(::onCustomNumberChanged)
        }

        licensePlateNameTextInputView.editText?.onTextChanged(::updatePlateName)

        deleteButton.apply {
            setPadding(0, 0, 0, DpConverter.dpToPx(16))
            setBackgroundResource(0)
        }

        temporaryVehicleInfoView.setOnClickListener { onExpiryRowClick(it) }
    }

    private fun onPhoneDetailsLoaded(details: PhoneDetails) {
        // A one-shot observer: after the first value it removes itself, so later emissions do not
        // overwrite the picker.
        updatePhoneDetails(details)
        viewModel.phoneDetails.removeObservers(viewLifecycleOwner)
    }

    private fun onSaveClick(v: View) = onSubmit()

    private fun onDeleteClick(v: View) {
        licensePlate?.let(::confirmDelete)
    }

    /**
     * Runs after the switch has already toggled, so only turning it on is checked. A telco
     * customer gets the switch reverted and a sheet whose primary action opens payment through the
     * listener registered in setupViews. Any other customer, including one not loaded yet, gets
     * the confirmation dialog.
     */
    private fun onAnprClick(v: View) {
        if (binding.enableAnprSwitch.isChecked) {
            val customer = viewModel.customer.value
            if (customer?.paymentMethod == "telco") {
                binding.enableAnprSwitch.isChecked = false

                CtaBottomSheet(
                    title = getString(R.string.offstreet_license_plate_telco_error_title),
                    description = getString(R.string.offstreet_license_plate_telco_error_dialog),
                    imageRes = R.drawable.ic_men_carrying_box,
                    buttonText = getString(R.string.payment_desc),
                ).show(childFragmentManager, "CtaBottomSheet")
            } else {
                showTemporaryConfirmation()
            }
        }
    }

    private fun openPaymentScreen() {
        activity?.let {
            it.startActivity(MainActivity.createIntent(it, BundleDestination.PAYMENT))
        }
    }

    private fun onTemporaryClick(v: View) {
        // Turning the switch on asks for confirmation and then a date. Turning it off drops the
        // date and hides the info row.
        if (binding.enableTemporaryVehicleSwitch.isChecked) {
            showTemporaryEnabledDialog()
        } else {
            expiryDate = null
            bindingOrNull?.temporaryVehicleInfoView?.slideOut()
        }
    }

    private fun onAnprToggled(buttonView: CompoundButton, isChecked: Boolean) {
        updateWarningVisibility()
    }

    private fun onCountryClick(v: View) {
        pickerLauncher.launch(CountryDataSet.ServiceType.LICENSE_PLATE)
    }

    private fun onPhoneClick(v: View) {
        listener?.onPhonePickerClick()
    }

    private fun onCustomNumberChanged(text: String) {
        updateWarningVisibility()
    }

    private fun updatePlateName(name: String) {
        licensePlate?.name = name
    }

    private fun onExpiryRowClick(v: View) {
        showExpiryDatePicker()
    }

    /**
     * The picker supplies a zero-based month, as Calendar.MONTH expects. Only the date fields are
     * set, so the time of day stays at the moment of picking.
     */
    private fun onDateSet(year: Int, month: Int, day: Int) {
        val cal = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, day)
        }

        expiryDate = cal.time
        updateTemporaryInfo(date = cal.time)
    }

    private fun onDatePickerCancel(di: DialogInterface) {
        // A cancel with no date means the user never completed enabling, so the switch is
        // reverted. With a date already stored, the switch stays on.
        if (expiryDate == null) {
            bindingOrNull?.enableTemporaryVehicleSwitch?.isChecked = false
        }
    }

    private fun onDatePickerDismiss(di: DialogInterface) {
        // Dismissal runs the same check, so a dismissal after a date was set finds expiryDate
        // non-null and changes nothing.
        onDatePickerCancel(di)
    }

    fun showExpiryDatePicker() {
        val dateSetListener =
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                onDateSet(year, monthOfYear, dayOfMonth)
            }
        activity?.let { activity ->
            val calendar =
                Calendar.getInstance()
                    .apply {
                        // Opens on the current expiry, or on today when none is set.
                        time = expiryDate ?: Date()
                    }

            DatePickerDialog.newInstance(dateSetListener, calendar)
                .apply {
                    // The earliest date is tomorrow, so today cannot be picked here, although
                    // updateTemporaryInfo still labels a stored date of today.
                    setMinDate(Calendar.getInstance().apply {
                        add(Calendar.DAY_OF_YEAR, 1)
                    })

                    setAccentColor(ColorResolver.getColor(activity, R.color.colorAccent))

                    setOnCancelListener { di -> onDatePickerCancel(di) }
                    setOnDismissListener { di -> onDatePickerDismiss(di) }

                    show(activity.supportFragmentManager, null)
                }
        }
    }

    fun updateEvChargingVisibility() {
        bindingOrNull?.evVehicleView?.let { evView ->
            if (FeatureFlag.EV_CHARGING.isEnabled()) {
                evView.slideIn()
            } else {
                evView.slideOut()
            }
        }
    }

    /**
     * shouldAnimate defaults to false. A blank name is cleared to null rather than shown.
     */
    fun updatePhoneDetails(phoneDetails: PhoneDetails, shouldAnimate: Boolean = false) {
        bindingOrNull?.phonePicker?.apply {
            setPhone(phoneDetails.msisdn)
            setPhoneName(phoneDetails.name?.nullIfBlank())
            if (shouldAnimate) {
                highlightWithDelay()
            }
        }
    }

    private fun onCountrySelected(country: Country?) {
        country?.let { selection ->
            pickedCountryCode = selection.code
            bindingOrNull?.countryPicker?.setCountry(selection.code)
            updateWarningVisibility()
        }
    }

    fun updateTemporaryVisibility() {
        bindingOrNull?.temporaryVehicleView?.let { temporaryView ->
            if (FeatureFlag.TEMPORARY_VEHICLE.isEnabled()) {
                temporaryView.slideIn()

                maybeShowTooltip(temporaryView.context)
            } else {
                temporaryView.slideOut()
            }
        }
    }

    /**
     * Shows the temporary-vehicle tooltip only until the preference flag is set. It scrolls to the
     * bottom and waits 500 ms so the anchor has moved into view before the tooltip attaches to it.
     */
    fun maybeShowTooltip(context: Context) {
        val shown =
            SharedPrefUtil.TEMPORARY_VEHICLE_ONBOARDING_TOOLTIP_SHOWN.getBoolean(context)
        if (shown) {
            return
        }

        bindingOrNull?.let { binding ->
            binding.scroll.scrollToBottom()
            Handler(Looper.getMainLooper()).postDelayed({
                val tooltip =
                    Tooltip(
                        builder = TooltipBuilder(
                            context.getString(R.string.tooltip_temporary_vehicle),
                            null,
                            context.getString(R.string.dismiss)
                        ),
                        primaryDirection = Direction.BOTTOM,
                        secondaryDirection = Direction.TOP,
                        overlay = TooltipOverlay(true),
                    )
                val overlayItem = TooltipQueue.TooltipQueueItem(
                    tooltip = tooltip,
                    anchor = binding.temporaryVehicleView
                )
                tooltipManager.setTooltips(
                    context = context,
                    lifecycleOwner = this,
                    tooltips = listOf(overlayItem),
                    onAllTooltipsDismissed = { markTooltipShown(context) }
                )
            }, 500)
        }
    }

    private fun markTooltipShown(context: Context) {
        SharedPrefUtil.TEMPORARY_VEHICLE_ONBOARDING_TOOLTIP_SHOWN.saveBoolean(
            context,
            true
        )
    }

    /**
     * The dialog's message formats the plate number into the string. The positive button is
     * coloured after show() because AlertDialog creates its buttons only when shown.
     */
    fun confirmDelete(license: LicensePlate) {
        context?.let { context ->
            AlertDialog.Builder(context)
                .apply {
                    setTitle(R.string.confirm_sign_out_msg)
                    setMessage(
                        getString(R.string.license_plates_delete_confirmation_title).format(
                            license.number
                        )
                    )
                    setPositiveButton(R.string.license_plates_delete_confirmation_delete) { di, _ ->
                        onDeleteConfirmed(license, di)
                    }
                    setNegativeButton(R.string.general_cancel) { di, _ -> onDeleteCancelled(di) }
                }
                .show()
                .getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(context.getColor(R.color.red))
        }
    }

    private fun onDeleteConfirmed(licensePlate: LicensePlate, di: DialogInterface) {
        // Deletes the plate passed to the dialog, not the field.
        safeLet(customerType, licensePlate, ::submitDelete)
    }

    private fun onDeleteCancelled(di: DialogInterface) {
        di.cancel()
    }

    // Shows the custom plate warning for Belgian ANPR plates that do not match the standard format
    fun updateWarningVisibility() = with(binding) {
        // Matches three or four letters, or one digit and three letters, followed by three digits,
        // and matches() needs the whole text. For example, "ABC123" and "1ABC123" match and show
        // no warning, while "AB12" fails and shows it when Belgium and ANPR are both selected.
        val numberRegex = Regex("([a-zA-Z]{3,4}|[0-9][a-zA-Z]{3})[0-9]{3}")

        val belgiumSelected = countryPicker.selectedCountryCode == SupportedCountry.BE.code
        val anprChecked = enableAnprSwitch.isChecked
        val numberNotEmpty = !licensePlateTextInputView.editText?.text.isNullOrBlank()
        val numberNotValid =
            licensePlateTextInputView.editText?.text?.let { !numberRegex.matches(it) } ?: false

        customLicensePlatesWarningTv?.let { warningView ->
            if (belgiumSelected && anprChecked && numberNotEmpty && numberNotValid) {
                warningView.slideIn()
            } else {
                warningView.slideOut()
            }
        }
    }

    /**
     * The Cancel button calls cancel(), which also fires the cancel listener, so Cancel and Back
     * both turn ANPR off. OK only dismisses, which leaves it on.
     */
    fun showTemporaryConfirmation() {
        context?.let { context ->
            val dialogMessage = when (customerType) {
                "pro" -> R.string.offstreet_license_plate_enabled_confirmation_dialog_pro
                else -> R.string.offstreet_license_plate_enabled_confirmation_dialog
            }
            AlertDialog.Builder(context, R.style.CustomDialog_Alert_Info)
                .apply {
                    setTitle(R.string.offstreet_license_plate_enabled_confirmation_title)
                    setMessage(dialogMessage)

                    setPositiveButton(R.string.general_ok) { di, _ -> onDismissDialog(di) }
                    setNegativeButton(R.string.general_cancel) { di, _ -> onCancelDialog(di) }
                    setOnCancelListener { onTemporaryCancelled(it) }
                }.show()
        }
    }

    fun showPaymentNotEligibleDialog() {
        context?.let { context ->
            AlertDialog.Builder(context).apply {
                setTitle(R.string.payment_method_not_eligible_title)
                setMessage(R.string.payment_method_not_eligible_description)
                // OK closes the dialog and opens the payment screen in MainActivity, and Cancel
                // only closes it.
                setPositiveButton(R.string.general_ok) { di, _ -> onPaymentRedirect(context, di) }
                setNegativeButton(R.string.general_cancel) { di, _ -> onPaymentCancelled(di) }
            }.show()
        }
    }

    /**
     * Proceed dismisses the dialog and opens the date picker. Cancel and Back both go through the
     * cancel listener, which unchecks the temporary switch.
     */
    fun showTemporaryEnabledDialog() {
        context?.let { context ->
            AlertDialog.Builder(context, R.style.CustomDialog_Alert_Info)
                .apply {
                    setTitle(R.string.temporary_license_plate_enabled_confirmation_title)
                    setMessage(R.string.temporary_license_plate_enabled_confirmation_dialog)

                    setPositiveButton(R.string.general_proceed) { di, _ ->
                        onTemporaryConfirmed(
                            di
                        )
                    }
                    setNegativeButton(R.string.general_cancel) { di, _ ->
                        onTemporaryDialogCancel(di)
                    }
                    setOnCancelListener { onTemporaryDismissed(it) }
                }.show()
        }
    }

    private fun onDismissDialog(di: DialogInterface) {
        di.dismiss()
    }

    private fun onCancelDialog(di: DialogInterface) {
        di.cancel()
    }

    private fun onTemporaryCancelled(di: DialogInterface) {
        // The cancel listener of the ANPR confirmation dialog, so it reverts the ANPR switch.
        bindingOrNull?.enableAnprSwitch?.isChecked = false
    }

    private fun onTemporaryDismissed(di: DialogInterface) {
        bindingOrNull?.enableTemporaryVehicleSwitch?.isChecked = false
    }

    private fun onTemporaryDialogCancel(di: DialogInterface) {
        di.cancel()
    }

    private fun onTemporaryConfirmed(di: DialogInterface) {
        di.dismiss()

        showExpiryDatePicker()
    }

    private fun onPaymentCancelled(di: DialogInterface) {
        di.cancel()
    }

    private fun onPaymentRedirect(context: Context, di: DialogInterface) {
        di.cancel()
        context.startActivity(
            MainActivity.createIntent(
                context,
                BundleDestination.PAYMENT
            )
        )
    }

    fun isFormValid(): Boolean = with(binding) {
        // && short-circuits, so the country is not validated, and does not show its error, while
        // the number is empty. Pro customers also need a valid phone.
        val isValid = validateNumberField() && countryPicker.validate()
        if (customerType == "pro") {
            isValid && phonePicker.validateNumber()
        } else {
            isValid
        }
    }

    /**
     * Reads only the current widgets plus expiryDate, so the name comes from the text field, not
     * from licensePlate.
     */
    fun buildLicensePlate(): LicensePlate? = with(binding) {
        val plate = licensePlateTextInputView.editText?.text.toString()
        val name = licensePlateNameTextInputView.editText?.text.toString()
        val phone = phonePicker.phoneNumber
        val countryCode = countryPicker.selectedCountryCode
        val anprRequested = enableAnprSwitch.isChecked
        val date = expiryDate

        LicensePlate(
            number = plate,
            phone = phone,
            name = name,
            countryCode = countryCode,
            anprRequested = anprRequested,
            expiryDate = date
        )
    }

    /**
     * Returns false when the binding is gone. Otherwise it sets or clears the field's error to
     * match the result.
     */
    fun validateNumberField() = bindingOrNull?.run {
        licensePlateTextInputView?.let { textField ->
            val isValid = textField.editText?.text.toString().isNotEmpty()
            if (isValid) {
                textField.error = null
                true
            } else {
                textField.error = textField.context?.getString(R.string.error_cant_be_empty)
                false
            }
        }
    } ?: false

    fun dispatchAction(event: Int) {
        // The listener takes priority, and navigation is used only when no listener is set.
        listener?.onActionSelected(event) ?: findNavController().navigateUp()
    }

    fun onSubmit() {
        // Scrolls to the top first so any field errors from validation are in view.
        binding.scroll.smoothScrollTo(0, 0)
        if (isFormValid()) {
            safeLet(customerType, buildLicensePlate(), ::submitUpdate)
        }
    }

    private fun submitDelete(type: String, licensePlate: LicensePlate) {
        viewModel.deleteLicensePlate(type, licensePlate)
    }

    private fun submitUpdate(type: String, newLicensePlate: LicensePlate) {
        // Sends both the original plate and the edited one, so the view model can tell an add from
        // an update.
        viewModel.saveLicensePlate(type, licensePlate, newLicensePlate)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): EditLicensePlateBinding {
        // The binding is not attached here; the base fragment decides where the root goes.
        return EditLicensePlateBinding.inflate(inflater, container, false)
    }

    override fun onDestroy() {
        activity?.let { hideKeyboard(it) }

        super.onDestroy()
    }

    override fun onPause() {
        // Hands the current, possibly unsaved form to the listener each time the screen pauses.
        buildLicensePlate()?.let {
            listener?.onPlateUpdated(it)
        }

        super.onPause()
    }

    /**
     * Expiry on today or tomorrow shows a red "delete" notice naming the day, and any later date
     * shows in the main colour as a slash-formatted date. The info row slides in only if it is
     * GONE, and it scrolls to the bottom only outside initial setup.
     */
    fun updateTemporaryInfo(date: Date, initialSetup: Boolean = false) {
        bindingOrNull?.temporaryVehicleInfoTextView?.let { message ->
            if (DateUtils.isToday(date) || DateUtils.isTomorrow(date)) {
                message.setTextColor(message.context.getColor(R.color.red))

                message.text = if (DateUtils.isToday(date)) {
                    getString(
                        R.string.temporary_vehicle_indication_delete,
                        getString(R.string.today).lowercase()
                    )
                } else {
                    getString(
                        R.string.temporary_vehicle_indication_delete,
                        getString(R.string.tomorrow).lowercase()
                    )
                }
            } else {
                message.setTextColor(message.context.getColor(R.color.text_main))

                message.text = getString(
                    R.string.temporary_vehicle_indication_on_date,
                    DateUtils.formatDateSlash(date)
                )
            }
        }

        binding.run {
            if (temporaryVehicleInfoView.visibility == View.GONE) {
                temporaryVehicleInfoView.slideIn()
                if (!initialSetup) {
                    scroll.scrollToBottom()
                }
            }
            // Setting isChecked in code does not fire the click listener, so this does not reopen
            // the confirmation dialog.
            enableTemporaryVehicleSwitch.isChecked = true
        }
    }
}
