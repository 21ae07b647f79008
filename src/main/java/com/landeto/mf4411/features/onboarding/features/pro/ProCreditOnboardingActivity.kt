/*
 * Shows a one-page pro credit onboarding, with the same PRO type and shown-flag as the other pro
 * onboardings: onCreate sets a single page, onDestroy saves the flag, and newIntent builds a
 * single-top launch intent.
 */
package com.landeto.mf4411.features.onboarding.features.pro

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.landeto.mf4411.features.onboarding.OnboardingActivity
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import marlon.mobilefor_4411.R
import unnamed.OnboardingPage

class ProCreditOnboardingActivity : OnboardingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setActivityType(OnboardingType.PRO.value())

        // A one-element list, so the first page is also the last one.
        this.pages = listOf(
            OnboardingPage().apply {
                imageRes = R.drawable.pro_credit_onboarding_1
                title = getString(R.string.pro_onboarding_credit_title)
                description = getString(R.string.pro_onboarding_credit_description)
                buttonText = getString(R.string.pro_onboarding_credit_button)
            },
        )
    }

    /**
     * Saved on any destroy, before super.onDestroy runs.
     */
    override fun onDestroy() {
        SharedPrefUtil.PRO_REVAMP_ONBOARDING_SHOWN.saveBoolean(this, true)
        super.onDestroy()
    }

    companion object {
        fun newIntent(context: Context) : Intent
        = Intent(context, ProCreditOnboardingActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
    }
}
