/*
 * Shows a short-lived banner that slides down from above its resting place, then slides back up
 * and goes GONE. showNotification fills the card through bindNotification, runs the entry animator
 * and posts a delayed hideWithAnimation on a main-thread handler. hideWithAnimation runs the exit
 * animator and calls the caller's callback at its end. Both share currentAnimator, so each new
 * animation cancels the one in flight. They also share the handler's queue, which every show
 * clears before it schedules its own hide, and detaching clears both.
 */
package com.landeto.mf4411.custom_view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import marlon.mobilefor_4411.R
import unnamed.AnimationInterpolator
import unnamed.ColorResolver
import unnamed.DpConverter
import unnamed.NotificationBinding


class NotificationView(context: Context, attrs: AttributeSet) : CardView(context, attrs) {

    private val handler = Handler(Looper.getMainLooper())

    private var binding = NotificationBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the latest show or hide animator so the next one can cancel it; a cancelled Animator
     * still calls onAnimationEnd, so cancelling a hide still runs its GONE step and callback.
     */
    private var currentAnimator: Animator? = null

    fun bindNotification(notification: Notification2) {
        @DrawableRes
        val backgroundResId: Int
        @ColorRes
        val textColor: Int
        // Each type fixes a border drawable and a message color, and only PARK_N_RIDE shows the
        // icon; the when has to cover every type for both vals to be assigned.
        when (notification.type) {
            Notification2.NotificationType.SUCCESS -> {
                binding.icon.visibility = View.GONE
                backgroundResId = R.drawable.card_border_green
                textColor = R.color.colorPrimary
            }
            Notification2.NotificationType.ERROR -> {
                binding.icon.visibility = View.GONE
                backgroundResId = R.drawable.card_border_red
                textColor = R.color.text_main
            }
            Notification2.NotificationType.PARK_N_RIDE -> {
                binding.icon.visibility = View.VISIBLE
                backgroundResId = R.drawable.card_border_blue
                textColor = R.color.blue
            }
        }

        binding.apply {
            // An ERROR without a message falls back to the generic error string; other types show
            // their message as given.
            message.text = if (notification.type == Notification2.NotificationType.ERROR && notification.message == null) {
                context.getString(R.string.error_something_went_wrong)
            } else {
                notification.message
            }
            title.text = notification.title
            message.setTextColor(ColorResolver.getColor(context, textColor))
            background.setBackgroundResource(backgroundResId)
        }
    }

    fun hideWithAnimation(onEndCallback: () -> Unit = {}) {
        // Stops a running show so two animators do not fight over translationY.
        currentAnimator?.cancel()
        // Slides up by the card's full measured height, so a 120 px card ends at translationY
        // -120, just out of its slot.
        ObjectAnimator.ofFloat(
            this,
            TRANSLATION_Y,
            -measuredHeight.toFloat()
        ).apply {
            duration = ANIMATION_DURATION.toLong()
            interpolator = AnimationInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}

                // The view leaves the layout only after the slide has finished, and the caller is
                // told after that.
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.GONE
                    onEndCallback()
                }
            })
        }.also {
            it.start()
            currentAnimator = it
        }
    }

    fun showNotification(notification: Notification2?, notificationDuration: Long = NOTIFICATION_DURATION, onDismissedCallback: () -> Unit = {}) {
        // A null notification hides the current one instead, with no callback.
        if (notification == null) {
            hideWithAnimation()
            return
        }

        bindNotification(notification)
        // Cancelling comes first because a cancelled hide still ends by setting GONE, which the
        // next two lines then undo.
        currentAnimator?.cancel()
        // Starts one card height above so the slide to 0 brings it in from the top; if the view
        // has never been measured this height is 0 and the card just appears.
        translationY = -measuredHeight.toFloat()
        visibility = View.VISIBLE
        ObjectAnimator.ofFloat(this, TRANSLATION_Y, 0f).apply {
            duration = ANIMATION_DURATION.toLong()
            interpolator = AnimationInterpolator()
            start()
        }.also { currentAnimator = it }

        // Drops any hide still pending from an earlier notification, so the new one gets its full
        // duration.
        handler.removeCallbacksAndMessages(null)
        // A duration of -1 keeps the notification visible until it is hidden explicitly
        if (notificationDuration != -1L) {
            // With the default 3500 ms, the hide starts 3.5 s after the show, and the 400 ms entry
            // slide falls inside that time.
            handler.postDelayed( { hideWithAnimation(onDismissedCallback) }, notificationDuration)
        }
    }

    override fun onDetachedFromWindow() {
        // Without this, pending hides and running animators would keep acting on a detached view.
        handler.removeCallbacksAndMessages(null)
        currentAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Elevation is given in dp, 5 dp by default, and turned into pixels.
        setCardElevationDp(DEFAULT_CORNER_ELEVATION)

        // Layout previews get a sample error so the card has content in the editor.
        if (isInEditMode) {
            bindNotification(Notification2(Notification2.NotificationType.ERROR, context.getString(R.string.whoops), context.getString(R.string.error_something_went_wrong)))
        }

        // Starts hidden; it appears only through showNotification.
        visibility = View.GONE
    }

    fun setCardElevationDp(elevation: Int) {
        cardElevation = DpConverter.dpToPx(elevation).toFloat()
    }

    companion object {
        private const val NOTIFICATION_DURATION: Long = 3500
        private const val ANIMATION_DURATION = 400
        private const val DEFAULT_CORNER_ELEVATION = 5
    }
}
