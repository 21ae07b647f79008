/*
 * Lets the user edit a customer's name, email, address and country and save the result through
 * EditCustomerViewModel. The view model loads the customer, the inputs are filled from it, and
 * every text change or country pick recomputes form validity and pushes it to the listener's
 * save-button state. Saving copies the input values into the customer held by customerLiveData and
 * hands it to the view model. The save result either goes to the listener or navigates up. Flags
 * passed to setFlags change which fields show, whether an unchanged form counts as valid, and
 * whether back press offers to save.
 */
package com.landeto.mf4411.features.profile.customer

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.landeto.mf4411.domain.Country
import com.landeto.mf4411.domain.Customer
import com.landeto.mf4411.domain.PhoneDetails
import com.landeto.mf4411.domain.services.ServiceItemModel
import com.landeto.mf4411.domain.services.Services
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModelFragment
import unnamed.CountryDataSet
import unnamed.CountryLookup
import unnamed.CountryPickerContract
import unnamed.EditCustomerListener
import unnamed.FieldValidator
import unnamed.FragmentEditCustomerBinding
import unnamed.hideKeyboard
import unnamed.observeOnce
import unnamed.slideOut

class EditCustomerFragment : BaseViewModelFragment<EditCustomerViewModel, FragmentEditCustomerBinding>() {
    override val viewModel by viewModel<EditCustomerViewModel>()

    private var editCustomerListener: EditCustomerListener? = null
    /**
     * Stays null when showBackButtonDialog is false, so the lifecycle hooks and back handling skip
     * it.
     */
    private var backPressedCallback: OnBackPressedCallback? = null

    /**
     * Snapshot of the loaded customer that hasChanges compares against. It is null until
     * onCustomerLoaded runs.
     */
    private var customer: Customer? = null
    private var requiresCustomerChanged = true
    private var showBackButtonDialog = true
    private var showPhone = true
    private var showEmail = true

    /**
     * The flags are read in onViewCreated and observeViewModel, so they must be set before the
     * view is created to hide fields or install back handling. showEmail is also read later,
     * during validation and saving.
     */
    fun setFlags(requiresCustomerChanged: Boolean = true, showBackButtonDialog: Boolean = true, showPhone: Boolean = true, showEmail: Boolean = true) {
        this.requiresCustomerChanged = requiresCustomerChanged
        this.showBackButtonDialog = showBackButtonDialog
        this.showPhone = showPhone
        this.showEmail = showEmail
    }

    /**
     * The error text is set on the email input whatever showEmail is, but a hidden email field
     * never makes the form invalid.
     */
    private fun isEmailValid(): Boolean = with(binding) {
        val isValid = Patterns.EMAIL_ADDRESS.matcher(emailInput.text.toString()).matches()
        emailInput.error = if (isValid) null else getString(R.string.error_email_incorrect_format)
        return if (!showEmail) true else isValid
    }

    /**
     * Disables the callback rather than removing it from the dispatcher it was added to in
     * onResume.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (showBackButtonDialog) {
            backPressedCallback?.isEnabled = false
        }
    }

    override fun onResume() {
        super.onResume()
        if (showBackButtonDialog) {
            // The callback is added to the activity's dispatcher without a lifecycle owner, so its
            // isEnabled flag is what turns it off.
            backPressedCallback?.let { activity?.onBackPressedDispatcher?.addCallback(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh is switched off for this screen.
        getSwipeRefreshLayout().isEnabled = false

        observeViewModel()
        setupTextWatchers()

        // Observers are registered first, so the customer this load publishes reaches
        // onCustomerLoaded.
        viewModel.loadEasyCustomer()

        if (!showPhone) {
            binding.phonePicker.slideOut()
        }

        if (!showEmail) {
            binding.email.slideOut()
        }

        binding.phonePicker.hideArrow()

        binding.countryPicker.setOnClickListener(::onPaymentClick)

        if (showBackButtonDialog) {
            // Offers to save pending valid changes before leaving the screen
            backPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The dialog appears when the form differs from the loaded customer and is
                    // valid. For example, an untouched form makes hasChanges false and goes
                    // straight up. Saving from the dialog passes delegateCallbackToFragment =
                    // false, so a successful result navigates up instead of calling the listener.
                    if (hasChanges() && isFormValid()) {
                        AlertDialog.Builder(view.context)
                            .setTitle(R.string.profile_edit_save_alert_title)
                            .setMessage(R.string.profile_edit_save_alert_description)
                            .setPositiveButton(R.string.save) { dialog, _ -> dialog.dismiss(); saveCustomer(delegateCallbackToFragment = false) }
                            .setNegativeButton(R.string.general_dont_save) { dialog, _ -> dialog.dismiss(); findNavController().navigateUp() }
                            .show()
                    } else {
                        findNavController().navigateUp()
                    }
                }
            }
        }
    }

    private fun observeViewModel() = with(viewModel) {
        if (showPhone) {
            // Phone details are observed only when the phone picker is shown.
            phoneDetailsLiveData.observeOnce(viewLifecycleOwner, ::onPhoneDetailsChanged)
        }
        customerLiveData.observeOnce(viewLifecycleOwner, ::onCustomerLoaded)
        saveResultLiveData.observe(viewLifecycleOwner, ::onSaveResult)
    }

    fun setupTextWatchers() = with(binding) {
        firstNameInput.doAfterTextChanged { updateValidity() }
        lastNameInput.doAfterTextChanged { updateValidity() }
        emailInput.doAfterTextChanged { updateValidity() }
        zipCodeInput.doAfterTextChanged { updateValidity() }
        streetInput.doAfterTextChanged { updateValidity() }
        cityInput.doAfterTextChanged { updateValidity() }
        // Sets the initial save-button state before the customer arrives. With customer still
        // null, every comparison in hasChanges fails, so it reports changes.
        updateValidity()
    }

    private fun onPhoneDetailsChanged(phoneDetails: PhoneDetails) {
        binding.phonePicker.setPhone(phoneDetails.msisdn)
    }

    private fun onCustomerLoaded(customer: Customer) {
        this.customer = customer
        // The phone lookup needs the loaded customer. Its result arrives later through
        // phoneDetailsLiveData.
        viewModel.loadPhoneDetailsByCustomer(customer)

        with(binding) {
            // Each setText fires the text watchers. The final updateValidity call covers the
            // country picker, which has no watcher.
            firstNameInput.setText(customer.firstName)
            lastNameInput.setText(customer.lastName)
            emailInput.setText(customer.email)
            zipCodeInput.setText(customer.postal)
            streetInput.setText(customer.street)
            cityInput.setText(customer.city)
            countryPicker.setCountry(customer.countryCode)
        }

        updateValidity()
    }

    /**
     * Success with delegation notifies the listener, and success without it navigates up. A failed
     * save does nothing here.
     */
    private fun onSaveResult(saveResponse: EditCustomerViewModel.CustomerSavedResponse) {
        if (saveResponse.success && saveResponse.delegateCallbackToFragment) {
            editCustomerListener?.onCustomerSaved()
        } else if (saveResponse.success) {
            findNavController().navigateUp()
        }
    }

    private fun updateValidity() {
        editCustomerListener?.setSaveEnabled(isFormValid())
    }

    private fun isFormValid(): Boolean = with(binding) {
        // The checks short-circuit in order. When requiresCustomerChanged is false, an unchanged
        // but complete form still counts as valid.
        return FieldValidator.isValid(firstNameInput)
                && FieldValidator.isValid(lastNameInput)
                && isEmailValid()
                && FieldValidator.isValid(streetInput)
                && FieldValidator.isValid(zipCodeInput)
                && FieldValidator.isValid(cityInput)
                && countryPicker.validate()
                && (!requiresCustomerChanged || hasChanges())
    }

    fun hasChanges(): Boolean = with(binding) {
        // Field-by-field equality with the loaded snapshot, including the selected country code.
        // Any single difference makes the result true.
        return !(firstNameInput.text.toString() == customer?.firstName
                && lastNameInput.text.toString() == customer?.lastName
                && emailInput.text.toString() == customer?.email
                && zipCodeInput.text.toString() == customer?.postal
                && streetInput.text.toString() == customer?.street
                && cityInput.text.toString() == customer?.city
                && countryPicker.selectedCountryCode == customer?.countryCode)
    }

    fun saveCustomer(delegateCallbackToFragment: Boolean = true) {
        val binding = binding
        // Edits the customer object held by the live data in place. If no customer has loaded yet,
        // nothing is saved.
        val updatedCustomer = viewModel.customerLiveData.value

        updatedCustomer?.let {
            it.firstName = binding.firstNameInput.text.toString()
            it.lastName = binding.lastNameInput.text.toString()
            // A hidden email field leaves the stored email untouched.
            if (showEmail) {
                it.email = binding.emailInput.text.toString()
            }
            it.postal = binding.zipCodeInput.text.toString()
            it.street = binding.streetInput.text.toString()
            it.city = binding.cityInput.text.toString()
            it.countryCode = binding.countryPicker.selectedCountryCode
            // countryId becomes null when the selected code has no match in CountryLookup.
            it.countryId = CountryLookup.findByCode(binding.countryPicker.selectedCountryCode)?.paymentIdentifier
            // Every service is written as active on each save, whatever the customer had before.
            it.services = Services(
                parkingService = ServiceItemModel(active = true),
                chargingService = ServiceItemModel(active = true),
                ticketingService = ServiceItemModel(active = true),
                anprService = ServiceItemModel(active = true),
                anprTolling = ServiceItemModel(active = true),
                nmbsService = ServiceItemModel(active = true)
            )
            viewModel.saveEasyCustomer(it, delegateCallbackToFragment)
        }
    }

    suspend fun saveCustomerSuspended(): Boolean = with(binding) {
        // Returns false without saving when no customer has loaded. Otherwise it applies the same
        // edits as saveCustomer and returns the save's success flag directly.
        val updatedCustomer = viewModel.customerLiveData.value ?: return false
        updatedCustomer.firstName = firstNameInput.text.toString()
        updatedCustomer.lastName = lastNameInput.text.toString()
        if (showEmail) {
            updatedCustomer.email = this.emailInput.text.toString()
        }
        updatedCustomer.postal = zipCodeInput.text.toString()
        updatedCustomer.street = streetInput.text.toString()
        updatedCustomer.city = cityInput.text.toString()
        updatedCustomer.countryCode = countryPicker.selectedCountryCode
        updatedCustomer.countryId = CountryLookup.findByCode(countryPicker.selectedCountryCode)?.paymentIdentifier
        updatedCustomer.services = Services(
            parkingService = ServiceItemModel(active = true),
            chargingService = ServiceItemModel(active = true),
            ticketingService = ServiceItemModel(active = true),
            anprService = ServiceItemModel(active = true),
            anprTolling = ServiceItemModel(active = true),
            nmbsService = ServiceItemModel(active = true),
        )
        return viewModel.saveEasyCustomerSuspended(updatedCustomer, delegateFragment = false).success
    }

    fun clearInputFocus() = with(binding) {
        // Clears focus and hides the keyboard only for inputs that currently hold focus.
        listOf(firstNameInput, lastNameInput, emailInput, zipCodeInput, streetInput, cityInput)
            .filter { it.hasFocus() }
            .forEach {
                it.clearFocus()
                it.hideKeyboard()
            }
    }

    private fun onPaymentClick(view: View) {
        // Opens the country picker for the payment service type. The chosen country comes back
        // through onCountrySelected.
        paymentLauncher.launch(CountryDataSet.ServiceType.PAYMENT)
    }

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): FragmentEditCustomerBinding {
        return FragmentEditCustomerBinding.inflate(layoutInflater, container, false)
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout = binding.swipeRefreshLayout

    fun setEditCustomerListener(editCustomerListener: EditCustomerListener) {
        this.editCustomerListener = editCustomerListener
    }

    fun setSubmitting(isSubmitting: Boolean) {
        // Passes the submitting state to the view model's loading indicator.
        viewModel.setShowLoading(isSubmitting)
    }

    private fun onCountrySelected(country: Country?) {
        // A null country leaves the picker unchanged, but validity is still recomputed.
        country?.let { binding.countryPicker.setCountry(it.code) }
        updateValidity()
    }

    /**
     * Registered in a property initializer, so the launcher exists before the fragment starts, as
     * registerForActivityResult requires.
     */
    private val paymentLauncher =
        registerForActivityResult(CountryPickerContract(), ::onCountrySelected)
}
