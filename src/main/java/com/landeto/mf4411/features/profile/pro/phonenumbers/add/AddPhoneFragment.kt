/*
 * Validates and submits a form for a pro account phone, in add mode or in edit mode. Edit mode is
 * chosen by a PhoneDetails in the arguments, which pre-fills the fields and locks the number. Save
 * checks the number with libphonenumber and checks the credit input. It then copies or creates a
 * PhoneDetails, sends it with the service switches to the view model, and navigates to the detail
 * screen when savedPhone emits.
 */
package com.landeto.mf4411.features.profile.pro.phonenumbers.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.landeto.mf4411.domain.PhoneDetails
import com.landeto.mf4411.domain.PhoneDetailsServices
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AddPhoneViewModel
import unnamed.BaseViewModelFragment
import unnamed.FragmentAddPhoneBinding
import unnamed.navigateSafelyDirections

/**
 * Adds a phone to the pro account (no phone in the arguments) or edits one: its name, credit
 * limit, admin right, confirmation texts and services.
 */
class AddPhoneFragment : BaseViewModelFragment<AddPhoneViewModel, FragmentAddPhoneBinding>() {

    override val viewModel: AddPhoneViewModel by viewModel()

    /**
     * This is read from the arguments on each access. Null means add mode, and onSaveClick uses
     * the same test for isNew.
     */
    private val phoneDetails: PhoneDetails?
        get() = arguments?.let { BundleCompat.getParcelable(it, "phoneDetails", PhoneDetails::class.java) }

    private val phoneDetailsServices: PhoneDetailsServices?
        get() = arguments?.let { BundleCompat.getParcelable(it, "phoneDetailsServices", PhoneDetailsServices::class.java) }

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?) =
        FragmentAddPhoneBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            val phone = phoneDetails
            if (phone != null) {
                msisdnInput.setText(phone.msisdn)
                msisdnInput.isEnabled = false
                nameInput.setText(phone.name)
                creditSwitch.isChecked = phone.creditEnabled
                creditInput.setText(phone.getCreditLimitToEuro().toString())
                adminSwitch.isChecked = phone.administrator
                textsSwitch.isChecked = phone.confirmationMessage
            }
            // Without service arguments, fixed defaults set the three switches.
            val services = phoneDetailsServices ?: PhoneDetailsServices(true, false, true)
            parkingSwitch.isChecked = services.isParkingEnabled
            ticketingSwitch.isChecked = services.isTicketingEnabled
            chargingSwitch.isChecked = services.isChargingEnabled
            // The credit field starts visible only when credit is on, and the listener keeps it in
            // sync afterwards.
            creditInputLayout.isVisible = creditSwitch.isChecked
            creditSwitch.setOnCheckedChangeListener { _, checked -> creditInputLayout.isVisible = checked }
            saveButton.setOnClickListener { onSaveClick() }
        }
        // Each save is handled once: the form is left for the saved phone's detail, and a view made
        // again later (back to this entry) does not navigate anew.
        viewModel.savedPhone.onEach { saved ->
            findNavController().navigateSafelyDirections(
                AddPhoneFragmentDirections.actionToPhoneDetailFragment().setPhoneDetails(saved)
            )
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun onSaveClick() = with(binding) {
        val msisdn = msisdnInput.text?.toString().orEmpty().trim()
        // Both errors are set before the return below, so an empty number and a bad credit value
        // show their messages together.
        msisdnInputLayout.error = when {
            msisdn.isEmpty() -> getString(R.string.error_cant_be_empty)
            !isPhoneNumber(msisdn) -> getString(R.string.error_format_field, getString(R.string.phone_number))
            else -> null
        }
        // Only whole numbers parse. For example "12.5" or an empty field gives null, which is an
        // error only while credit is switched on.
        val credit = creditInput.text?.toString()?.toIntOrNull()
        creditInputLayout.error =
            if (creditSwitch.isChecked && credit == null) getString(R.string.pro_account_phones_new_phone_section_edit_credit_error) else null
        if (msisdnInputLayout.error != null || creditInputLayout.error != null) return@with

        // The typed number enters only in add mode. In edit mode the copy keeps its own msisdn,
        // and the field is disabled anyway.
        val details = (phoneDetails?.copy() ?: PhoneDetails(msisdn = msisdn, id = null, name = null)).apply {
            name = nameInput.text?.toString()
            creditEnabled = creditSwitch.isChecked
            // With credit off and no valid number, the old limit is left as it is.
            credit?.let { setCreditLimitToCents(it) }
            administrator = adminSwitch.isChecked
            confirmationMessage = textsSwitch.isChecked
        }
        viewModel.save(
            details,
            PhoneDetailsServices(parkingSwitch.isChecked, chargingSwitch.isChecked, ticketingSwitch.isChecked),
            isNew = phoneDetails == null
        )
    }

    /**
     * Checked as the app's phone input checks a number (login, registration): libphonenumber reads
     * it with its calling code ("+" or not, no extension), and the calling code and the national
     * number hold min_full_phone_digits_count to max_full_phone_digits_count digits.
     */
    private fun isPhoneNumber(msisdn: String): Boolean {
        // Parsing with a null region needs a leading "+", so one is added when missing. For
        // example "32470123456" is read as "+32470123456".
        val number = try {
            PhoneNumberUtil.getInstance().parse(if (msisdn.startsWith("+")) msisdn else "+$msisdn", null)
        } catch (e: NumberParseException) {
            return false
        }
        // Calling code and national number are counted together. For the example above, 32 and
        // 470123456 give 11 digits. Leading zeros of the national number are not counted, because
        // it is held as a number.
        val digits = "${number.countryCode}${number.nationalNumber}".length
        return !number.hasExtension() && digits in
            resources.getInteger(R.integer.min_full_phone_digits_count)..resources.getInteger(R.integer.max_full_phone_digits_count)
    }
}
