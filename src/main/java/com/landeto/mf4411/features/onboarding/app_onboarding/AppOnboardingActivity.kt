package com.landeto.mf4411.features.onboarding.app_onboarding

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.animation.ScaleAnimation
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import com.landeto.mf4411.base.BaseViewBindingMVVMActivity
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AppOnboardingBinding
import unnamed.BaseViewModel

class AppOnboardingActivity :
    BaseViewBindingMVVMActivity<BaseViewModel, AppOnboardingBinding>() {

    /** Companion object to launch the activity. */

    companion object Launcher {

        fun createIntent(context: Context): Intent {
            return Intent(
                context,
                AppOnboardingActivity::class.java
            )
        }
    }

    /** ViewModel. */
    override val viewModel: BaseViewModel by viewModel()

    private var scaleAnimation: ScaleAnimation? = null
    private val maxScaleSteps = 20
    private var handler = Handler(Looper.getMainLooper())
    private var scaleStep = 1
    private var currentScale: Float = 1.0F

    //<editor-fold desc="Inflate">
    override fun inflateBinding(layoutInflater: LayoutInflater) =
        AppOnboardingBinding.inflate(layoutInflater)
    //</editor-fold>

    //<editor-fold desc="Override methods">

    override fun getStatusBarColor(): Int = ResourcesCompat.getColor(
        resources,
        R.color.login_status_bar_bg,
        null
    )

    //</editor-fold>

    //<editor-fold desc="Lifecycle">
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindListeners()

        loadLogo()

        // The flag is saved whenever this screen is created, including on recreation, not when the
        // user finishes the onboarding.
        SharedPrefUtil.APP_ONBOARDING_SHOWN.saveBoolean(this, true)
    }

    /**
     * This method will bind the listeners to the buttons.
     */
    private fun bindListeners() {
        inflatedBinding?.let { binding ->
            binding.closeButton.setOnClickListener(::finishOnClick)
            binding.nextButton.setOnClickListener(::onNextClick)
            binding.animationView.setOnClickListener {
                onReplayClick(binding, it)
            }
            binding.logo.setOnClickListener {
                onLogoClick(binding, it)
            }
        }
    }

    /**
     * This method will handle the close button click.
     * @param view The view that was clicked.
     */
    private fun finishOnClick(view: View) {
        finish()
    }

    /**
     * This method will handle the next button click.
     * @param view The view that was clicked.
     */
    private fun onNextClick(view: View) {
        // finish only schedules closing this screen, so the next activity still starts. The
        // notification screen opens only on API 33 (TIRAMISU) and up, where POST_NOTIFICATIONS is
        // a runtime permission.
        finish()

        // If we are on Android 13 or higher, we will show the notification permission activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            startActivity(
                NotificationPermissionWhatsNewActivity.createIntent(
                    this
                )
            )
        }
    }

    /**
     * This method will replay the animation when it is clicked.
     * @param view The view that was clicked.
     */
    private fun onReplayClick(
        binding: AppOnboardingBinding,
        view: View
    ) {
        binding.animationView.playAnimation()
    }

    /**
     * This method will scale the logo up on each click and reset it after the maximum
     * number of steps.
     *
     * @param view The view that was clicked.
     */
    private fun onLogoClick(
        binding: AppOnboardingBinding,
        view: View
    ) {
        // If we are at the maximum scale, we will reset the scale and reload the logo.
        if (maxScaleSteps == scaleStep) {

            // Drops the pending delayed reset so it does not run a second time after this reset.
            handler.removeCallbacksAndMessages(null)

            // Reset the animation.
            resetAnimation()

            // Load the logo.
            loadLogo()
        } else {
            // computeScale is read before scaleStep is incremented, so step 3 animates from 1.10
            // to 1.15. The pivot is the logo centre.
            val scaleAnimation = ScaleAnimation(
                currentScale, computeScale(),
                currentScale, computeScale(),
                binding.logo.width / 2.0f,
                binding.logo.height / 2.0f
            )

            // fillAfter keeps the logo at the new scale after the 200 ms animation ends instead of
            // snapping back to 1.
            scaleAnimation.fillAfter = true
            scaleAnimation.duration = 200

            this.scaleAnimation?.cancel()

            // Cancelling earlier work means each click restarts the 500 ms window before the scale
            // is reset.
            handler.removeCallbacksAndMessages(null)

            // Store the new scale animation.
            this.scaleAnimation = scaleAnimation
            // This must run before scaleStep++, because computeScale depends on scaleStep.
            this.currentScale = this.computeScale()
            this.scaleStep++

            binding.logo.startAnimation(this.scaleAnimation)

            // Reset the scale after a delay.
            handler.postDelayed(::resetScaleDelayed, 500)
        }
    }

    /**
     * This method will reset the scale of the view after a delay.
     */
    private fun resetScaleDelayed() {
        resetAnimation()
    }

    /**
     * This method will compute the scale of the logo.
     * @return The scale of the logo.
     */
    private fun computeScale(): Float {
        // Step 1 gives 1.05 and step 19 gives 1.95.
        return 1 + (scaleStep * 0.05F)
    }

    /**
     * This method will reset the animation of the logo.
     */
    private fun resetAnimation() {
        inflatedBinding?.let {
            // Animates from the current scale back to 1. scaleStep and currentScale are reset
            // right away, not when the animation ends.
            val animation = ScaleAnimation(
                currentScale, 1F,
                currentScale, 1F,
                it.logo.width / 2.0f,
                it.logo.height / 2.0f
            )

            animation.fillAfter = true
            animation.duration = 200

            this.scaleStep = 1
            this.currentScale = 1F

            it.logo.startAnimation(animation)
        }
    }

    /**
     * This method will load the logo.
     */
    private fun loadLogo() {
        inflatedBinding?.let {
            it.logo.setImageDrawable(
                AppCompatResources.getDrawable(
                    this,
                    R.drawable.ic_app_logo
                )
            )
        }
    }
    //</editor-fold>
}
