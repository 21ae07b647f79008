/*
 * Runs the phone-and-password sign-in screen, tying the bound views and a Compose sign-in button
 * to LoginViewModel. onCreate sets up the views, then the observers and click listeners, and opens
 * onboarding if it has not been shown yet. Input is checked on the screen before login is called.
 * LiveData observers show password errors, move to the home screen on success and keep the phone
 * field's country in step. Two activity-result contracts handle country picking and the
 * new-account and reset-password flows.
 */
package com.landeto.mf4411.features.login

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import androidx.compose.ui.res.stringResource
import androidx.core.content.res.ResourcesCompat

import com.landeto.mf4411.base.BaseViewBindingMVVMActivity
import com.landeto.mf4411.custom_view.Notification2
import com.landeto.mf4411.domain.Country
import com.landeto.mf4411.features.onboarding.app_onboarding.AppOnboardingActivity
import com.landeto.mf4411.utils.preferences.SharedPrefUtil

import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.widgets.inputs.CountryPhoneTextInputLayout

import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.ActivityLoginBinding
import unnamed.AppButton
import unnamed.AppTheme
import unnamed.ButtonType
import unnamed.CountryDataSet
import unnamed.CountryPickerContract
import unnamed.HomeIntentFactory
import unnamed.LoginScreenState
import unnamed.LoginViewModel
import unnamed.RecaptchaDisclaimer
import unnamed.RegistrationContract
import unnamed.forceRefreshLayoutInput
import unnamed.hideKeyboard
import unnamed.makeVisible

class LoginActivity : BaseViewBindingMVVMActivity<LoginViewModel, ActivityLoginBinding>() {

    companion object {}

    /**
     * The picker can return null, for example when it is closed without a choice. Only a non-null
     * country replaces the phone field's country.
     */
    private val loginRequestLauncher = registerForActivityResult(CountryPickerContract()) { country: Country? ->
        if (country != null) {
            viewBinding.phone.country = country
        }
    }

    /**
     * The new-account button launches this with 0 and the reset-password button with 1. A true
     * result closes the login screen.
     */
    private val resultLauncher = registerForActivityResult(RegistrationContract()) { loginSuccessForced ->
        if (loginSuccessForced) finish()
    }

    override val viewModel: LoginViewModel by viewModel()

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityLoginBinding =
        ActivityLoginBinding.inflate(layoutInflater)

    override fun getStatusBarColor(): Int {
        return ResourcesCompat.getColor(
            resources, R.color.login_status_bar_bg, null
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the shared singleton's active flag before any views or observers are wired.
        LoginScreenState.getInstance().setActive(true)
        setupView()
        observeViewModel()
        setupClickListeners()
        observeCountry()

        // Onboarding opens on top of this activity while the flag is false. Login stays in the
        // back stack underneath it.
        if (SharedPrefUtil.APP_ONBOARDING_SHOWN.getBoolean(this).not()) {
            startActivity(AppOnboardingActivity.createIntent(this))
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the new intent matters because startMainActivity copies intent.data and
        // intent.action into the home intent. A newer intent that reaches this existing instance
        // is then the one passed on.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from onboarding, registration or the country
        // picker.
        viewModel.onScreenResumed()
    }

    private fun setupView() {
        inflatedBinding?.apply {
            composeView.apply {
                setContent {
                    AppTheme {
                        // Enabled and isLoading read the same value, so the button cannot be
                        // tapped while it shows loading.
                        AppButton(
                            type = ButtonType.Primary,
                            enabled = !viewModel.isLoading.value,
                            onClick = { submitLogin() },
                            text = stringResource(R.string.sign_in),
                            isLoading = viewModel.isLoading.value
                        )
                    }
                }
            }

            tvResetPassword.paintFlags = tvResetPassword.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            phone.setCountryIconClickListener(object :
                CountryPhoneTextInputLayout.CountryIconClickListener {
                override fun onClick() {
                    loginRequestLauncher.launch(CountryDataSet.ServiceType.LOG_IN)
                }
            })

            // Any editor action from the password field submits the form. Returning true consumes
            // the event.
            passwordView.setOnEditorActionListener { _, _, _ ->
                submitLogin()
                true
            }

            tvGoogleRecaptchaDisclaimer.apply {
                // This only ever makes the disclaimer visible, never hides it. Its text is set
                // whether or not it is shown.
                if (RecaptchaDisclaimer.shouldShow(this@LoginActivity)) {
                    makeVisible()
                }
                text = RecaptchaDisclaimer.getText(context)
            }
        }
    }

    private fun submitLogin() {
        viewBinding.run {
            val pass = this.passwordView.value
            val isPhoneNumberValid = this.phone.isValid()
            val isPasswordValid = viewModel.validatePassword(password = pass)

            // The branches are checked in order. If both fields are invalid, only the phone branch
            // runs: the phone field is refreshed and its text selected, and the password field
            // gets no focus on that attempt.
            when {
                isPhoneNumberValid && isPasswordValid -> {
                    hideKeyboard(passwordView)
                    // If getFullPhoneNumber returns null, login is not called even though both
                    // checks passed.
                    this.phone.getFullPhoneNumber()
                        ?.let { viewModel.login(fullPhoneNumber = it, password = pass) }

                }

                !isPhoneNumberValid -> {
                    clearTrackedViews()
                    forceRefreshLayoutInput(phone)
                    this.phone.selectPhoneText()
                }

                !isPasswordValid -> {
                    clearTrackedViews()
                    forceRefreshLayoutInput(this.passwordView)
                    this.passwordView.requestFocus()
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel.passwordValid.observe(this) { isPasswordValid ->
            showPasswordError(isPasswordValid)
        }

        viewModel.loginSuccess.observe(this) { isLoginSuccess ->
            clearTrackedViews()
            // A false result clears the tracked views but keeps the user on this screen.
            if (isLoginSuccess) startMainActivity()
        }
    }

    fun showPasswordError(isPasswordValid: Boolean) {
        // Passing null clears any error that is already shown.
        viewBinding.passwordView.setError(if (isPasswordValid) {
            null
        } else {
            getString(R.string.error_format_field, getString(R.string.password))
        })
    }

    fun setupClickListeners() {
        val binding = viewBinding
        binding.buttonNewAccount.setOnClickListener {
            // The flow launches only when addTrackedView returns true. Tracked views are cleared
            // after a login result or a failed check.
            if (addTrackedView(it)) {
                resultLauncher.launch(0)
            }
        }

        binding.tvResetPassword.setOnClickListener {
            if (addTrackedView(it)) {
                resultLauncher.launch(1)
            }
        }
    }

    fun observeCountry() {
        val binding = viewBinding
        viewModel.country.observe(this) { country ->
            binding.phone.country = country
        }
    }

    override fun showNotification(uiNotification: Notification2?) {
        viewBinding.notificationView.showNotification(
            notification = uiNotification
        )
    }

    fun startMainActivity() {
        // The home intent carries this activity's data and action. Calling finish afterwards
        // removes login from the back stack.
        startActivity(HomeIntentFactory.create(this).apply {
            data = intent.data
            action = intent.action
        })
        finish()
    }

    override fun isDismissible() = false
}
