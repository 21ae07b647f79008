/*
 * Wraps a button in a MotionLayout that plays a loading, then checkmark, animation whose outcome
 * is decided by a Listener's suspend callbacks. A click disables the button, dims an overlay that
 * swallows touches and launches a coroutine on a main-thread scope. The Listener's
 * shouldPlaySuccess answer picks one of two paths. On true, Lottie frame ranges and MotionLayout
 * transitions chain through their end callbacks from start to loading to end and back to start. On
 * false, the layout simply returns to start. All of this work runs as children of one
 * SupervisorJob, which a detach cancels.
 */
package com.landeto.mf4411.custom_view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.motion.widget.MotionLayout
import com.airbnb.lottie.LottieDrawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import marlon.mobilefor_4411.R
import unnamed.ButtonContainerBinding
import unnamed.applyColorFilter
import kotlin.coroutines.resume

class ButtonContainerWithCheckmarkAnimationView(context: Context, attributeSet: AttributeSet) :
    MotionLayout(context, attributeSet) {

    val viewBinding = ButtonContainerBinding.inflate(LayoutInflater.from(context), this, true)
    var listener: Listener? = null
    /**
     * A SupervisorJob keeps the scope usable after a child fails, and its children show whether a
     * run is still in progress.
     */
    private val scopeJob = SupervisorJob()
    private val scope = CoroutineScope(scopeJob + Dispatchers.Main)

    init {
        setBackgroundResource(R.color.transparent)
        // Speed 2 halves the playing time of every frame range set below.
        viewBinding.lottieAnimation.setSpeed(2F)
        viewBinding.button.setOnClickListener(::onButtonClick)
    }

    private fun onButtonClick(view: View) {
        // The button stays disabled until the flow or a detach re-enables it, so a second click
        // cannot start an overlapping run.
        view.isEnabled = false
        startDoingWork()
    }

    private fun fadeInButton() {
        viewBinding.fadeView.animate().apply {
            duration = 200
            alpha(0.3f)
        }
        // While the overlay is dimmed it returns true for every touch, so views beneath it get
        // none.
        viewBinding.fadeView.setOnTouchListener { view, _ -> consumeTouchClick(view) }
    }

    private fun fadeOutButton() {
        viewBinding.fadeView.animate().apply {
            duration = 200
            alpha(0f)
        }
        // Once faded out, the overlay hands each touch to its own onTouchEvent instead of
        // consuming it.
        viewBinding.fadeView.setOnTouchListener { view, event ->
            performClickAndTouch(view, event)
        }
    }

    private fun consumeTouchClick(view: View): Boolean {
        view.performClick()
        return true
    }

    private fun performClickAndTouch(view: View, event: MotionEvent): Boolean {
        view.performClick()
        return view.onTouchEvent(event)
    }

    override fun onDetachedFromWindow() {
        // Children exist only during a run, so the idle state is restored here only when work was
        // cut off.
        if (scopeJob.children.any()) {
            scopeJob.cancelChildren()
            viewBinding.motionLayout.transitionToStart()
            fadeOutButton()
            viewBinding.button.isEnabled = true
        }
        super.onDetachedFromWindow()
    }

    private fun startDoingWork() {
        scope.launch {
            fadeInButton()
            listener?.onBeforeLoading()

            // The transition must be set before transitionToEnd, which otherwise runs whatever
            // transition was last set.
            viewBinding.motionLayout.setTransition(R.id.start, R.id.loading)
            playCheckmark()
            // The lambda runs once the layout reaches the loading state.
            viewBinding.motionLayout.transitionToEnd {
                viewBinding.motionLayout.transitionToEnd()
                scope.launch(Dispatchers.Default) {
                    // shouldPlaySuccess is a suspend call made on Dispatchers.Default, so every
                    // view change after it is launched back on Dispatchers.Main. The listener's
                    // request always completes; a detach cancels only the view work after it.
                    if (withContext(NonCancellable) { listener?.shouldPlaySuccess() } == true) {
                        scope.launch {
                            playNextSegment()
                            // playNextSegment has already suspended until Lottie reached frame 43
                            // or 141, so the layout moves to end only at a segment boundary.
                            viewBinding.motionLayout.setTransition(R.id.loading, R.id.end)
                            viewBinding.motionLayout.transitionToEnd {
                                scope.launch {
                                    // Holds the end state for one second before returning to
                                    // start.
                                    delay(1_000)
                                    viewBinding.motionLayout.setTransition(R.id.end, R.id.start)
                                    viewBinding.motionLayout.transitionToEnd {
                                        listener?.onSuccessComplete()
                                    }
                                    fadeOutButton()
                                }
                            }
                            // This starts as soon as the transition is launched, not when it ends,
                            // so frames 141 to 240 play alongside the move to end.
                            playFullRange()
                        }
                    } else {
                        scope.launch {
                            viewBinding.motionLayout.transitionToStart()
                            fadeOutButton()
                        }
                    }
                    // Launched after either branch, so the button is re-enabled whatever the
                    // answer, and on the success path before the end animation finishes.
                    scope.launch {
                        viewBinding.button.isEnabled = true
                    }
                }
            }
        }
    }

    /**
     * Plays frames 1 to 59 once, then its end listener switches to looping 60 to 153 indefinitely
     * until playFrames replaces that listener.
     */
    private fun playCheckmark() {
        viewBinding.lottieAnimation.let {
            it.removeAllAnimatorListeners()
            it.setMinAndMaxFrame(1, 59)
            it.setRepeatCount(0)
            it.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    it.removeAllAnimatorListeners()
                    it.setMinAndMaxFrame(60, 153)
                    it.setRepeatMode(ValueAnimator.RESTART)
                    it.setRepeatCount(LottieDrawable.INFINITE)
                    it.playAnimation()
                }
            })
            it.playAnimation()
        }
    }

    /**
     * Finishes the current loop pass at a boundary: at frame 30 it plays 30 to 43, at 100 it plays
     * 100 to 141, and inside 43 to 59 or above 140 it returns at once.
     */
    private suspend fun playNextSegment() =
        when (viewBinding.lottieAnimation.frame) {
            in 0..42 -> {
                playFrames(maxFrame = 43)
            }
            in 43..59 -> {
                // do nothing
            }
            in 60..140 -> {
                playFrames(maxFrame = 141)
            }
            else -> {
                // do nothing
            }
        }

    private suspend fun playFullRange() {
        playFrames(141, 240)
    }

    /**
     * Suspends until this range ends. Clearing the listeners drops the looping handler from
     * playCheckmark, and repeat count 0 stops the infinite loop so that onAnimationEnd fires.
     */
    private suspend fun playFrames(
        minFrame: Int = viewBinding.lottieAnimation.frame,
        maxFrame: Int,
    ) = suspendCancellableCoroutine<Unit?> { continuation ->
        viewBinding.lottieAnimation.let {
            it.setMinAndMaxFrame(minFrame, maxFrame)
            it.setRepeatCount(0)
            it.removeAllAnimatorListeners()
            it.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    continuation.resume(null)
                }
            })
            it.playAnimation()
        }
    }

    /**
     * Routes clicks on the container to the inner button, so they start the same flow.
     */
    override fun performClick(): Boolean {
        super.performClick()
        return viewBinding.button.performClick()
    }

    fun setButtonTitle(@StringRes titleId: Int) {
        viewBinding.button.text = context.getString(titleId)
    }

    fun setSuccessMessage(@StringRes messageId: Int) {
        viewBinding.successMessage.text = context.getString(messageId)
    }

    fun setButtonBackground(@DrawableRes backgroundId: Int) {
        viewBinding.button.setBackgroundResource(backgroundId)
    }

    fun setButtonEnabled(enabled: Boolean) {
        viewBinding.button.isEnabled = enabled
    }

    fun setTintColor(@ColorRes color: Int) {
        viewBinding.lottieAnimation.applyColorFilter(color)
    }

    /**
     * onBeforeLoading runs on Main after the overlay dims. shouldPlaySuccess runs on
     * Dispatchers.Default, and true selects the success path. onSuccessComplete runs once the
     * layout is back at start.
     */
    interface Listener {
        suspend fun onBeforeLoading()
        fun onSuccessComplete()
        suspend fun shouldPlaySuccess(): Boolean
    }
}
