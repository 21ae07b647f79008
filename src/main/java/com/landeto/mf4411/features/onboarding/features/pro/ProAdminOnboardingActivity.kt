/*
 * Presents a five-page administrator onboarding for the pro type. onCreate marks the activity as
 * the PRO onboarding type and fills pages with an image, title, description and button text for
 * each page. onDestroy records in shared preferences that the pro onboarding has been shown. The
 * companion newIntent builds the launch intent for it.
 */
package com.landeto.mf4411.features.onboarding.features.pro

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.landeto.mf4411.features.onboarding.OnboardingActivity
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import marlon.mobilefor_4411.R
import unnamed.OnboardingPage

class ProAdminOnboardingActivity : OnboardingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setActivityType(OnboardingType.PRO.value())

        // The order of this list is the order of the pages; the third page reuses the credit
        // onboarding image rather than an admin one.
        this.pages = listOf(
            OnboardingPage().apply {
                imageRes = R.drawable.pro_admin_onboarding_1
                title = getString(R.string.pro_onboarding_admin_intro_title)
                description = getString(R.string.pro_onboarding_admin_intro_description)
                buttonText = getString(R.string.pro_onboarding_admin_intro_button)
            },
            OnboardingPage().apply {
                imageRes = R.drawable.pro_admin_onboarding_2
                title = getString(R.string.pro_onboarding_admin_employees_title)
                description = getString(R.string.pro_onboarding_admin_employees_description)
                buttonText = getString(R.string.pro_onboarding_admin_employees_button)
            },
            OnboardingPage().apply {
                imageRes = R.drawable.pro_credit_onboarding_1
                title = getString(R.string.pro_onboarding_admin_credit_title)
                description = getString(R.string.pro_onboarding_admin_credit_description)
                buttonText = getString(R.string.pro_onboarding_admin_credit_button)
            },
            OnboardingPage().apply {
                imageRes = R.drawable.pro_admin_onboarding_3
                title = getString(R.string.pro_onboarding_admin_license_plates_title)
                description = getString(R.string.pro_onboarding_admin_license_plates_description)
                buttonText = getString(R.string.pro_onboarding_admin_license_plates_button)
            },
            OnboardingPage().apply {
                imageRes = R.drawable.pro_admin_onboarding_4
                title = getString(R.string.pro_onboarding_admin_labels_title)
                description = getString(R.string.pro_onboarding_admin_labels_description)
                buttonText = getString(R.string.pro_onboarding_admin_labels_button)
            },
        )
    }

    /**
     * The flag is saved before super.onDestroy, and on every destroy, so it is set however the
     * activity ends, including when the system tears it down.
     */
    override fun onDestroy() {
        SharedPrefUtil.PRO_REVAMP_ONBOARDING_SHOWN.saveBoolean(this, true)
        super.onDestroy()
    }

    companion object {
        /**
         * FLAG_ACTIVITY_SINGLE_TOP makes Android deliver the intent to an existing instance at the
         * top of the task instead of stacking a second copy.
         */
        fun newIntent(context: Context) : Intent
        = Intent(context, ProAdminOnboardingActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
    }
}
