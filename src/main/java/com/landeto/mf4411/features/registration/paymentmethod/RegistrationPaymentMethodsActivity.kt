/*
 * Hosts the registration payment-method navigation graph and finishes onboarding. Destination
 * changes decide whether the toolbar is visible. Payment-provider redirect links can arrive as the
 * launch intent or later through onNewIntent, and each becomes navigation that carries mandate
 * success or failure flags. Fragments call finishOnboarding to open home, report RESULT_OK and
 * close this activity.
 */
package com.landeto.mf4411.features.registration.paymentmethod

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.landeto.mf4411.base.BaseViewBindingMVVMActivity
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.Analytics
import unnamed.DebitEditCustomerFragmentViewModel
import unnamed.HomeIntentFactory
import unnamed.PaymentMethodsViewModel
import unnamed.RegistrationPaymentMethodsBinding
import unnamed.TwikeyRedirectArgs
import unnamed.hide
import unnamed.navigateSafelyDirections
import unnamed.show

class RegistrationPaymentMethodsActivity :
    BaseViewBindingMVVMActivity<PaymentMethodsViewModel, RegistrationPaymentMethodsBinding>() {

    override val viewModel: PaymentMethodsViewModel by viewModel()
    private var navController: NavController? = null

    override fun inflateBinding(layoutInflater: LayoutInflater): RegistrationPaymentMethodsBinding =
        RegistrationPaymentMethodsBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup Navigation
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
        // Stays null if the host fragment is missing; every later navigation call is then skipped
        // through the safe calls.
        navController = navHostFragment?.navController
        setupNavController()

        overridePendingTransition(
            R.anim.fragment_slide_in_right,
            R.anim.fragment_slide_out_left
        )

        handleRedirectIntent()
    }

    private fun setupNavController() {
        navController?.addOnDestinationChangedListener { _, destination, _ ->
            updateToolbarForDestination(destination)
        }
    }

    private fun updateToolbarForDestination(destination: NavDestination) {
        // Other destinations leave the toolbar in whatever state it was last set to.
        when (destination.id) {
            R.id.registrationEditCustomerFragment -> inflatedBinding?.toolbar?.show()
            R.id.registrationPaymentMethodsFragment -> inflatedBinding?.toolbar?.hide()
        }
    }

    fun finishOnboarding(skipped: Boolean) {
        if (skipped) {
            Analytics.logEvent(this@RegistrationPaymentMethodsActivity, "registration_payment_method_skipped")
        }
        startActivity(HomeIntentFactory.create(this))
        setResult(RESULT_OK)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // handleRedirectIntent reads the activity's intent property, so replacing it first makes
        // the new link, not the launching one, the one that gets checked.
        setIntent(intent)

        handleRedirectIntent()
    }

    private fun handleRedirectIntent() {
        val redirectUrlsToRetrieve = DebitEditCustomerFragmentViewModel.DEEP_LINK_URLS
        // Matches each listed URL as a substring of the whole data string; the first one found
        // wins.
        val twikeyRedirectUrl =
            redirectUrlsToRetrieve.find { intent.data.toString().contains(it) }

        if (twikeyRedirectUrl != null) {
            val status = intent.data
                ?.getQueryParameter("status")
                ?.lowercase()

            // The status is lowercased, so "OK" and "ok" both count as success. "cancel" and
            // "failed" both mark the mandate failed, and a missing or other status navigates
            // nowhere.
            when (status) {
                "ok" -> navController?.navigateSafelyDirections(
                    TwikeyRedirectArgs.builder()
                        .setIsMandateFailed(false)
                        .setIsTwikeyRedirect(true)
                )
                "cancel", "failed" -> navController?.navigateSafelyDirections(
                    TwikeyRedirectArgs.builder()
                        .setIsMandateFailed(true)
                        .setIsTwikeyRedirect(true)
                )
            }
        }
    }
}
