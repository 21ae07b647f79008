package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.landeto.mf4411.domain.Country
import com.landeto.mf4411.features.registration.RegistrationActivity
import marlon.mobilefor_4411.core.widgets.inputs.CountryPhoneTextInputLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * First registration step: the phone number (country picker and national part). A new account
 * also needs the terms and the privacy policy accepted. Submit asks the backend for an activation
 * code and hands the number to the delegate once it is sent.
 */
class RegistrationPhoneNumberFragment :
    BaseViewModelFragment<RegistrationPhoneNumberViewModel, FragmentRegistrationPhoneNumberBinding>() {

    override val viewModel: RegistrationPhoneNumberViewModel by viewModel()

    // 0 is sign-up, any other value password reset.
    private var registrationType = 0
    private lateinit var registrationDelegate: CheckoutLoginListener
    private var phoneNumber = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A fragment that the system recreates is made without newInstance: the registration
        // screen hands on its type and itself again.
        if (!::registrationDelegate.isInitialized && context is RegistrationActivity) {
            registrationType = context.getRegistrationType()
            registrationDelegate = context
        }
    }

    private val countryPickerLauncher = registerForActivityResult(CountryPickerContract()) { country: Country? ->
        if (country != null) {
            binding.phone.country = country
        }
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRegistrationPhoneNumberBinding =
        FragmentRegistrationPhoneNumberBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.defaultCountry.observe(viewLifecycleOwner) { binding.phone.country = it }
        viewModel.submitEnabled.observe(viewLifecycleOwner) { binding.submitButton.isEnabled = it }
        viewModel.codeRequested.observe(viewLifecycleOwner) { sent ->
            if (sent) {
                // Handled once, so a recreated view does not move the steps again.
                viewModel.codeRequested.value = false
                registrationDelegate.onPhoneNumberEntered(phoneNumber)
            }
        }

        with(binding) {
            phone.setCountryIconClickListener(object : CountryPhoneTextInputLayout.CountryIconClickListener {
                override fun onClick() {
                    countryPickerLauncher.launch(CountryDataSet.ServiceType.REGISTRATION)
                }
            })
            // The field reports "" while the number is not valid.
            phone.setOnTextChangedListener(object : CountryPhoneTextInputLayout.TextChangedListener {
                override fun onTextChanged(text: String) {
                    viewModel.phoneNumberValid = text.isNotEmpty()
                }
            })

            if (registrationType == 0) {
                termsCheckBox.setOnCheckedChangeListener { _, checked -> viewModel.termsAccepted = checked }
                privacyCheckBox.setOnCheckedChangeListener { _, checked -> viewModel.privacyPolicyAccepted = checked }
            } else {
                // A password reset is for an account that accepted them already.
                termsCheckBox.gone()
                privacyCheckBox.gone()
                viewModel.termsAccepted = true
                viewModel.privacyPolicyAccepted = true
            }

            submitButton.setOnClickListener {
                KeyboardUtils.hideKeyboard(phone)
                phone.getFullPhoneNumber()?.let {
                    phoneNumber = it
                    viewModel.requestActivationCode(it)
                }
            }
        }

        viewModel.loadDefaultCountry()
    }

    companion object {
        fun newInstance(
            type: Int,
            registrationDelegate: CheckoutLoginListener
        ) = RegistrationPhoneNumberFragment().apply {
            registrationType = type
            this.registrationDelegate = registrationDelegate
        }
    }
}
