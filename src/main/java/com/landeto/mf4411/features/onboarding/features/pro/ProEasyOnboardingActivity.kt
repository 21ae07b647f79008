/*
 * Runs a six-page pro promotion carousel, then opens a pro registration web page in the browser.
 * onCreate sets the PRO type and the pages, and observeViewModel subscribes to the ProViewModel
 * state and asks for a refresh. The first VAT number delivered reaches openRegisterPage, which
 * detaches the observer, builds the URL, starts the browser and finishes. After that, onDestroy
 * saves the shared shown-flag.
 */
package com.landeto.mf4411.features.onboarding.features.pro

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.landeto.mf4411.features.onboarding.OnboardingActivity
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.OnboardingPage
import unnamed.ProViewModel
import unnamed.getCountryCode
import unnamed.resolveDrawable
import unnamed.setIcon

class ProEasyOnboardingActivity : OnboardingActivity() {

    /**
     * Koin's viewModel delegate resolves a ProViewModel lazily, scoped to this activity, narrowing
     * the inherited viewModel type so uiState and refresh are reachable.
     */
    override val viewModel: ProViewModel by viewModel<ProViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setActivityType(OnboardingType.PRO.value())

        // Button labels reuse the admin onboarding strings; the fourth and fifth pages share the
        // license-plates label, and only the sixth has its own.
        this.pages = listOf(
            OnboardingPage().apply {
                imageRes = R.drawable.ic_pro_promo_slide1
                title = getString(R.string.pro_promo_carroussel_initial_title)
                description = getString(R.string.pro_promo_carroussel_initial_description)
                buttonText = getString(R.string.pro_onboarding_admin_intro_button)
            },
            OnboardingPage().apply {
                imageRes = R.drawable.ic_pro_promo_slide2
                title = getString(R.string.pro_promo_carroussel_management_title)
                description = getString(R.string.pro_promo_carroussel_management_description)
                buttonText = getString(R.string.pro_onboarding_admin_employees_button)
            },
            OnboardingPage().apply {
                imageRes = R.drawable.ic_pro_promo_slide3
                title = getString(R.string.pro_promo_carroussel_costs_title)
                description = getString(R.string.pro_promo_carroussel_costs_description)
                buttonText = getString(R.string.pro_onboarding_admin_credit_button)
            },
            OnboardingPage().apply {
                imageRes = R.drawable.ic_pro_promo_slide4
                title = getString(R.string.pro_promo_carroussel_control_title)
                description = getString(R.string.pro_promo_carroussel_control_description)
                buttonText = getString(R.string.pro_onboarding_admin_license_plates_button)
            },
            OnboardingPage().apply {
                imageRes = R.drawable.ic_pro_promo_slide5
                title = getString(R.string.pro_promo_carroussel_overview_title)
                description = getString(R.string.pro_promo_carroussel_overview_description)
                buttonText = getString(R.string.pro_onboarding_admin_license_plates_button)
            },
            OnboardingPage().apply {
                imageRes = R.drawable.ic_pro_promo_slide6
                title = getString(R.string.pro_promo_carroussel_services_title)
                description = getString(R.string.pro_promo_carroussel_services_description)
                buttonText = getString(R.string.pro_easy_promo_onboarding_discover_button)
            }
        )
    }

    /**
     * The observer is attached before refresh is requested, and the method reference means each
     * state value is a String passed in as vatNumber.
     */
    override fun observeViewModel() {
        viewModel.uiState().observe(
            this,
            ::openRegisterPage
        )

        viewModel.refresh()
    }

    // Opens the registration page in the browser once, then closes the onboarding.
    private fun openRegisterPage(vatNumber: String) {
        // Removing the observer first means later state values cannot start the browser again.
        viewModel.uiState().removeObservers(this)

        val countryCode = getCountryCode()

        // The format string takes three arguments, filled with the country code, the VAT number
        // and the country code again, and the result is appended to the fixed base URL.
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(
                    "https://portal.example/${getString(
                        R.string.website_register_pro,
                        countryCode,
                        vatNumber,
                        countryCode
                    )}"
                )
            )
        )

        // Finishing removes the carousel, so going back from the browser does not return to it,
        // and it leads to onDestroy saving the shown flag.
        finish()
    }

    override fun onDestroy() {
        SharedPrefUtil.PRO_REVAMP_ONBOARDING_SHOWN.saveBoolean(this, true)
        super.onDestroy()
    }

    override fun applyButtonIcon() {
        binding?.button?.setIcon(resolveDrawable(R.drawable.ic_open_in_new))
    }

    companion object
}
