/*
 * Builds a three-slide charging onboarding flow on top of OnboardingActivity. onCreate tags the
 * activity type, fills two message slides and one description slide from raw animations and string
 * resources, hands them to setSlides, and paints the background white. The shown flag is written
 * in onDestroy, so it is stored on any destruction, including leaving before the last slide. The
 * companion Launcher builds the start intent.
 */
package com.landeto.mf4411.features.onboarding.features.charging

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.landeto.mf4411.features.onboarding.OnboardingActivity
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import marlon.mobilefor_4411.R
import unnamed.AnimatedDescriptionFragment
import unnamed.AnimatedMessageFragment

class ChargingOnboardingActivity : OnboardingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setActivityType(OnboardingActivity.OnboardingType.CHARGING.value())

        val slide1 = AnimatedMessageFragment().apply {
            setAnimationRes(R.raw.charging_onboarding_1)
            setTitle(this@ChargingOnboardingActivity.getString(R.string.charging_onboarding_title_slide1))
            setCaption(this@ChargingOnboardingActivity.getString(R.string.charging_onboarding_subtitle_slide1))
            setButtonText(this@ChargingOnboardingActivity.getString(R.string.general_next))
        }

        val slide2 = AnimatedDescriptionFragment().apply {
            setAnimationRes(R.raw.charging_onboarding_2)
            setTitle(this@ChargingOnboardingActivity.getString(R.string.charging_onboarding_title_slide2))
            setSubtitle(this@ChargingOnboardingActivity.getString(R.string.charging_onboarding_subtitle_slide2))
            setDescription(this@ChargingOnboardingActivity.getString(R.string.charging_onboarding_description_slide2))
            setButtonText(this@ChargingOnboardingActivity.getString(R.string.general_next))
        }
        val slide3 = AnimatedMessageFragment().apply {
            setAnimationRes(R.raw.charging_onboarding_3)
            setTitle(this@ChargingOnboardingActivity.getString(R.string.charging_onboarding_title_slide3))
            setCaption(this@ChargingOnboardingActivity.getString(R.string.charging_onboarding_subtitle_slide3))
            // The last slide uses the general_discover label instead of general_next.
            setButtonText(this@ChargingOnboardingActivity.getString(R.string.general_discover))
        }

        setSlides(arrayListOf(slide1, slide2, slide3))

        // inflatedBinding is nullable, so the white background is skipped if no binding exists at
        // this point.
        inflatedBinding?.backgroundView?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
    }

    override fun onDestroy() {
        // Written before super.onDestroy and on every destroy, including recreation after a
        // configuration change, so the flag does not prove the user saw all three slides.
        SharedPrefUtil.CHARGING_ONBOARDING_SHOWN.saveBoolean(this, true)

        super.onDestroy()
    }

    companion object Launcher {

        fun createIntent(context: Context): Intent {
            return Intent(context, ChargingOnboardingActivity::class.java).apply {
                // With SINGLE_TOP, an instance already on top of the task receives the intent
                // instead of a second copy being stacked.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }
    }
}
