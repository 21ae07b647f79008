/*
 * Runs a paged registration flow whose pages report back through the CheckoutLoginListener
 * callbacks that this activity implements. The intent's "type" extra decides the toolbar titles,
 * the pages the adapter builds, and where onCustomerLoaded sends the user next. The phone number
 * and verification code are kept in companion fields, so a page such as the activation code
 * fragment can read them through getPhoneNumber and getVerificationCode. Each step callback clears
 * the view model's loading flag, advances the step indicator and retitles the toolbar.
 * onCustomerLoaded ends the flow by starting the next screen and finishing with RESULT_OK.
 */
package com.landeto.mf4411.features.registration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.res.ResourcesCompat
import com.landeto.mf4411.base.BaseViewBindingMVVMActivity
import com.landeto.mf4411.custom_view.Toolbar4411
import com.landeto.mf4411.domain.Customer
import com.landeto.mf4411.features.login.LoginActivity
import com.landeto.mf4411.features.registration.email.RegistrationEmailActivity
import com.landeto.mf4411.features.registration.paymentmethod.RegistrationPaymentMethodsActivity
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityRegistrationBinding
import unnamed.Analytics
import unnamed.CheckoutLoginListener
import unnamed.HomeIntentFactory
import unnamed.Logger3
import unnamed.NotificationScheduler
import unnamed.PlaceholderLayout
import unnamed.RegistrationPagerAdapter

class RegistrationActivity :
    BaseViewBindingMVVMActivity<PlaceholderLayout, ActivityRegistrationBinding>(),
    CheckoutLoginListener {

    /**
     * Copied from the "type" extra in onCreate and read by the callbacks. setupToolbar and the
     * adapter use getRegistrationType instead, which reads the intent again; both give 0 when the
     * extra is absent.
     */
    private var registrationType = 0
    /**
     * Built only in onCreate and only when the intent carries extras. createIntent always adds
     * "type", so intents made by it always get an adapter.
     */
    lateinit var adapter: RegistrationPagerAdapter

    override val viewModel: PlaceholderLayout by viewModel()

    companion object {
        // These companion fields outlive any single activity instance for as long as the process
        // lives. They hold the last values the callbacks wrote and are empty strings until then.
        private var storedPhoneNumber = ""
        private var storedVerificationCode = ""

        fun getVerificationCode() = storedVerificationCode

        fun getPhoneNumber() = storedPhoneNumber

        // Starts registration with type 0. SINGLE_TOP reuses an instance already at the top of the
        // task instead of creating another.
        fun createIntent(context: Context): Intent {
            return Intent(context, RegistrationActivity::class.java).apply {
                putExtra("type", 0)
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The pager and step indicator are wired only when extras exist, and the step indicator
        // then follows the pager's pages.
        intent.extras?.let {
            registrationType = intent.getIntExtra("type", 0)
            adapter =
                RegistrationPagerAdapter(
                    supportFragmentManager,
                    getRegistrationType(),
                    this
                )
            viewBinding.viewPager.adapter = adapter
            viewBinding?.stepsView?.setViewPager(viewBinding.viewPager)
        }

        // Schedules the interrupted-registration reminder on every creation, then logs analytics
        // if this launch came from such a reminder.
        NotificationScheduler.scheduleRegistrationInterruptedNotification(this)
        handleNotificationIntent()
    }

    override fun setupToolbar(toolbar: Toolbar4411) {
        super.setupToolbar(toolbar)

        toolbar.setToolbarTitle(
            if (getRegistrationType() == 0) {
                R.string.register
            } else {
                R.string.forgot_password
            }
        )
    }

    override fun getStatusBarColor(): Int {
        return ResourcesCompat.getColor(resources, R.color.login_status_bar_bg, null)
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityRegistrationBinding {
        return ActivityRegistrationBinding.inflate(layoutInflater)
    }

    fun getRegistrationType(): Int {
        return intent?.extras?.getInt("type", 0) ?: 0
    }

    override fun onPhoneNumberEntered(phone: String) {
        Logger3.debug("onActivationCodeRequested(%s)", phone)

        // Stored before the step changes, so the code page can read the number through
        // getPhoneNumber when its code verifies.
        storedPhoneNumber = phone
        viewModel.loading.value = false
        viewBinding?.stepsView?.setStep(2)
        getCustomToolbar()?.setToolbarTitle(
            if (registrationType == 0) {
                R.string.verify_phone
            } else {
                R.string.forgot_password
            }
        )
    }

    override fun onVerificationCodeEntered(phone: String, code: String) {
        Logger3.debug("onActivationCodeVerified(%s)", phone)

        storedPhoneNumber = phone
        storedVerificationCode = code
        viewModel.loading.value = false
        viewBinding?.stepsView?.setStep(3)
        getCustomToolbar()?.setToolbarTitle(
            if (registrationType == 0) {
                R.string.complete_profile
            } else {
                R.string.forgot_password
            }
        )
    }

    override fun onCustomerLoaded(customer: Customer) {
        // Type 1 goes straight home. Any other type continues to the email screen when the
        // customer's email is null or empty, and to payment methods otherwise.
        if (registrationType == 1) {
            startActivity(HomeIntentFactory.create(this))
        } else {
            if (customer.email.isNullOrEmpty()) {
                startActivity(Intent(this, RegistrationEmailActivity::class.java))
            } else {
                startActivity(Intent(this, RegistrationPaymentMethodsActivity::class.java))
            }
        }

        // RESULT_OK tells the caller that registration completed, and finish removes this screen
        // so it is not returned to from the next one.
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Back always leaves registration for the login screen. CLEAR_TOP with SINGLE_TOP brings back
     * the login screen beneath, when there is one, instead of stacking another.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        startActivity(
            Intent(this, LoginActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        )
    }

    private fun handleNotificationIntent() {
        // The event is logged only when the notification id extra equals one of the two listed
        // ids; missing title or text extras are sent as empty strings.
        intent?.extras?.let { extras ->
            val notificationId = extras["extra_notification_id"]
            // Opened from one of the interrupted sign-up reminders
            if (notificationId == 4411420 ||
                notificationId == 4411421
            ) {
                val bundle = Bundle().apply {
                    putString(
                        "notification_title",
                        extras.getString("userInactiveNotificationTitle", "")
                    )
                    putString(
                        "notification_text",
                        extras.getString("userInactiveNotificationText", "")
                    )
                }
                Analytics.logEvent(
                    this,
                    "sign_up_interrupted_notification_tapped",
                    bundle
                )
            }
        }
    }
}
