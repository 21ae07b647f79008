/*
 * Collects a verification code in a pin entry view and, once the view model reports it valid,
 * passes the stored phone number and the entered code to the registration delegate. On every
 * resume it starts the SMS User Consent API. When Play services broadcasts SMS_RETRIEVED, the
 * receiver launches the consent screen through consentLauncher, and the first six-digit run of an
 * approved message is written into the pin view. The view model drives the submit button's enabled
 * state and the verified flag. The delegate and type come from newInstance or, after the system
 * recreates the fragment, from the hosting RegistrationActivity in onAttach.
 */
package com.landeto.mf4411.features.registration.activationcode

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.landeto.mf4411.App
import com.landeto.mf4411.features.registration.RegistrationActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.Status
import marlon.mobilefor_4411.core.widgets.PinEntryView
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.Analytics
import unnamed.BaseViewModelFragment
import unnamed.CheckoutLoginListener
import unnamed.FragmentRegistrationActivationCodeBinding
import unnamed.KeyboardUtils
import unnamed.Logger3
import unnamed.RegistrationActivationCodeViewModel
import androidx.activity.result.contract.ActivityResultContracts

class RegistrationActivationCodeFragment :
    BaseViewModelFragment<RegistrationActivationCodeViewModel, FragmentRegistrationActivationCodeBinding>() {

    companion object {
        /**
         * Type and delegate are set on the instance itself rather than through arguments, so they
         * live only as long as this instance; onAttach refills them when the system recreates the
         * fragment.
         */
        fun newInstance(
            type: Int,
            deliver: CheckoutLoginListener
        ) = RegistrationActivationCodeFragment().apply {
            setRegistrationType(type)
            setRegistrationDelegate(deliver)
        }
    }

    override val viewModel: RegistrationActivationCodeViewModel by viewModel()
    /**
     * Compared only with 0, which decides whether onViewCreated logs the screen view.
     */
    private var registrationType = 0
    /**
     * Assigned through newInstance, or onAttach when the system recreates the fragment;
     * getRegistrationDelegate reads it when a code verifies.
     */
    private lateinit var registrationDelegate: CheckoutLoginListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A fragment that the system recreates is made without newInstance: the registration
        // screen hands on its type and itself again.
        if (!::registrationDelegate.isInitialized && context is RegistrationActivity) {
            setRegistrationType(context.getRegistrationType())
            setRegistrationDelegate(context)
        }
    }

    /**
     * Declared as a field initializer, so it is registered before the fragment starts, as
     * registerForActivityResult requires.
     */
    private val consentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            onConsentResult(this@RegistrationActivationCodeFragment, activityResult)
        }

    /**
     * Throws UninitializedPropertyAccessException if neither newInstance nor onAttach has set the
     * delegate yet.
     */
    fun getRegistrationDelegate(): CheckoutLoginListener = registrationDelegate

    fun getConsentLauncher(): ActivityResultLauncher<Intent> = consentLauncher

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRegistrationActivationCodeBinding {
        return FragmentRegistrationActivationCodeBinding.inflate(
            layoutInflater,
            container,
            false
        )
    }

    fun setRegistrationType(type: Int) {
        registrationType = type
    }

    fun setRegistrationDelegate(deliver: CheckoutLoginListener) {
        registrationDelegate = deliver
    }

    /**
     * Requests consent again on every resume; a null sender lets a message from any number match.
     * Both listeners only log the outcome.
     */
    override fun onResume() {
        super.onResume()
        context?.let {
            val client = SmsRetriever.getClient(it)
            val task = client.startSmsUserConsent(null)
            task.addOnFailureListener { e ->
                Logger3.log("SmsRetriever started failed: ${e.message}")
            }
            task.addOnSuccessListener {
                Logger3.log("SmsRetriever started succes")
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Registered on the hosting activity's context rather than the fragment, with
        // RECEIVER_NOT_EXPORTED.
        val intentFilter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
        baseActivity?.let {
            ContextCompat.registerReceiver(
                it,
                smsVerificationReceiver,
                intentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        }

        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed.
        viewModel.submitEnabled.observe(viewLifecycleOwner) {
            updateSubmitButton(this@RegistrationActivationCodeFragment, it)
        }
        viewModel.codeVerified.observe(viewLifecycleOwner) {
            submitVerificationCode(this@RegistrationActivationCodeFragment, it)
        }
        // Submit starts disabled until a complete pin is entered.
        viewModel.setSubmitEnabled(false)

        with(binding) {
            submitButton.setOnClickListener {
                onSubmitClicked(
                    this@RegistrationActivationCodeFragment,
                    it
                )
            }
            // A zero delay makes onPinEntered fire as soon as the last digit is typed.
            verificationCode.setPinConfirmDelay(0)
            verificationCode.setOnPinEnterListener(
                object : PinEntryView.PinEnterListener {
                    // A complete pin enables submit and verifies at once; a verified result
                    // reaches submitVerificationCode through codeVerified.
                    override fun onPinEntered(pinCode: String) {
                        verificationCode.clearSelection()
                        activity?.let { KeyboardUtils.hideKeyboard(it, verificationCode) }
                        viewModel.setSubmitEnabled(true)
                        viewModel.verifyCode(pinCode)
                    }

                    // Any edit disables submit again until the pin is complete.
                    override fun onInputChanged(pinsEntered: Boolean) {
                        viewModel.setSubmitEnabled(false)
                    }
                }
            )
            resendButton.setOnClickListener {
                onResendClicked(
                    this,
                    this@RegistrationActivationCodeFragment,
                    it
                )
            }

            swipeRefreshLayout?.isEnabled = false
            if (registrationType == 0) {
                Analytics.logScreen(App.instance, "registration_code_screen")
            }
        }
    }

    private fun updateSubmitButton(
        fragment: RegistrationActivationCodeFragment,
        isEnabled: Boolean
    ) {
        fragment.binding.submitButton.isEnabled = isEnabled
    }

    private fun submitVerificationCode(
        fragment: RegistrationActivationCodeFragment,
        isValidData: Boolean
    ) {
        // Only a true result is forwarded. The phone number comes from the activity's companion
        // store, written when the phone step finished, and the code is read back from the pin
        // view.
        if (isValidData) {
            fragment.getRegistrationDelegate().onVerificationCodeEntered(
                RegistrationActivity.getPhoneNumber(),
                fragment.binding.verificationCode.getCode()
            )
        }
    }

    private fun onSubmitClicked(
        fragment: RegistrationActivationCodeFragment,
        v: View
    ) {
        // A manual submit re-runs verification with the current pin text and ends in the same
        // codeVerified path as automatic entry.
        fragment.viewModel.verifyCode(fragment.binding.verificationCode.getCode())
    }

    private fun onResendClicked(
        binding: FragmentRegistrationActivationCodeBinding,
        fragment: RegistrationActivationCodeFragment,
        v: View
    ) {
        // Clears the pin view before asking for a new code, so the old digits are gone by the time
        // the new one arrives.
        binding.verificationCode.clear()
        fragment.viewModel.resendCode()
    }

    private fun onConsentResult(
        fragment: RegistrationActivationCodeFragment,
        result: ActivityResult
    ) {
        val data: Intent? = result.data
        when {
            // A cancelled result or one without data does nothing. For example, the message "Your
            // code is 123456." yields "123456", which is set into the pin view; a message with no
            // six digits in a row leaves the view unchanged.
            result.resultCode == Activity.RESULT_OK && data != null -> {
                val message: String? =
                    data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
                if (message != null) {
                    val results = Regex("[0-9]{6}").find(message)
                    results?.value?.let {
                        fragment.binding.verificationCode.setText(it)
                    }
                }
            }
        }
    }

    private val smsVerificationReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent
            ) {
                if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED" == intent.action) {
                    val extras = intent.extras
                    val smsRetrieverStatus = extras?.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS") as Status
                    // 0: consent intent delivered, 15: timed out
                    when (smsRetrieverStatus.statusCode) {
                        0 -> {
                            // The consent intent opens a system dialog asking the user to share
                            // this one message, and its result comes back in onConsentResult.
                            val consentIntent =
                                extras.getParcelable<Intent?>("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT")
                            // Launch failures, including the exception from a null consent intent,
                            // are only logged.
                            try {
                                getConsentLauncher().launch(consentIntent!!)
                            } catch (e: Exception) {
                                Logger3.log("SMS consentIntent failed: ${e.message}")
                            }
                        }
                        15 -> Logger3.log("SMS consentIntent time out")
                    }
                }
            }
        }
}
