/*
 * Collects an optional email during registration before moving on to payment methods. Every edit
 * of the field re-checks the text against the platform email pattern, which enables or disables
 * Next and sets the field's error text. Next hands the text to the view model, and the screen
 * moves on only when the view model's emailSaved value reports true. Skip logs an event and moves
 * on at once. Moving on always starts the payment methods screen and finishes this one.
 */
package com.landeto.mf4411.features.registration.email

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import com.landeto.mf4411.base.BaseViewBindingMVVMActivity
import com.landeto.mf4411.features.registration.paymentmethod.RegistrationPaymentMethodsActivity
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.Analytics
import unnamed.RegistrationEmailBinding
import unnamed.RegistrationEmailViewModel

class RegistrationEmailActivity : BaseViewBindingMVVMActivity<RegistrationEmailViewModel, RegistrationEmailBinding>() {
    override val viewModel: RegistrationEmailViewModel by viewModel()

    override fun inflateBinding(layoutInflater: LayoutInflater): RegistrationEmailBinding =
        RegistrationEmailBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()

        // Track screen view
        Analytics.logEvent(this, "registration_email_screen")
    }

    private fun setupViews() {
        val binding = viewBinding

        // Validation runs after each change, so the error text updates while the user types.
        // Clearing the field shows the error again, because empty text never matches the pattern.
        binding.emailInputLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                onEmailTextChanged()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.nextButton.setOnClickListener {
            onNextClicked(binding, it)
        }
        binding.skipButton.setOnClickListener {
            onSkipClicked(it)
        }

        // A false value leaves the user on this screen; only true navigates.
        viewModel.emailSaved
            .observe(this) { shouldNavigate ->
                onPaymentNavigationRequested(shouldNavigate)
            }
    }

    private fun onNextClicked(binding: RegistrationEmailBinding, view: View) {
        viewModel.saveEmail(binding.emailInputLayout.editText?.text.toString())
    }

    private fun onSkipClicked(view: View) {
        Analytics.logEvent(view.context, "registration_email_skipped")
        navigateToPaymentMethods(true)
    }

    private fun onPaymentNavigationRequested(shouldNavigate: Boolean) {
        navigateToPaymentMethods(shouldNavigate)
    }

    private fun navigateToPaymentMethods(shouldNavigate: Boolean) {
        if (shouldNavigate) {
            // Finishing after the start drops this screen from the back stack, so Back from
            // payment methods does not return here.
            startActivity(Intent(this, RegistrationPaymentMethodsActivity::class.java))
            finish()
        }
    }

    private fun onEmailTextChanged() {
        updateNextButton()
    }

    private fun updateNextButton() {
        viewBinding.nextButton.isEnabled = isEmailValid()
    }

    private fun isEmailValid(): Boolean {
        val binding = viewBinding
        return (Patterns.EMAIL_ADDRESS.matcher(binding.emailInputLayout.editText?.text.toString()).matches()).also { valid ->
            binding.emailInputLayout.error =
                if (valid) null else getString(R.string.error_email_incorrect_format)
        }
    }
}
