/*
 * Shows a selectable phone number with an optional name, a highlight effect and a red warning
 * border for a missing number. setPhone stores the number and shows it formatted. validateNumber
 * checks the stored value and switches the warning. highlightWithDelay starts a background
 * animation after a short delay, and detaching cancels it.
 */
package com.landeto.mf4411.custom_view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.telephony.PhoneNumberUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import marlon.mobilefor_4411.R
import unnamed.CountryLookup
import unnamed.PhonePickerBinding
import unnamed.setInvisible
import unnamed.slideIn
import unnamed.slideOut

class PhonePickerView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {
    var phoneNumber: String? = null
        private set

    val binding: PhonePickerBinding =
        PhonePickerBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Starts with the plain gray border.
        setWarningEnabled(false)
    }

    fun setPhone(phoneNumber: String?) {
        this.phoneNumber = phoneNumber

        // Empty input shows a placeholder but leaves any warning as it was; non-empty input clears
        // the warning.
        if (phoneNumber.isNullOrEmpty()) {
            binding.phoneTextView?.text = context.getString(R.string.pro_account_plates_create_vehicle_add_phone_placeholder)
        } else {
            setWarningEnabled(false)
            // The country found for the number gives an uppercase region code for E.164
            // formatting; if formatting returns null, the raw number is shown.
            binding.phoneTextView.text = CountryLookup.find(phoneNumber)?.code?.uppercase().let {
                PhoneNumberUtils.formatNumberToE164(phoneNumber, it)
            } ?: phoneNumber
        }
    }

    private fun setWarningEnabled(enabled: Boolean) = with(binding) {
        container.setBackgroundResource(
            if (enabled) R.drawable.bg_red_stroke_gray
            else R.drawable.bg_gray_corners
        )
    }

    fun hideArrow() = with(binding) {
        arrowImageView.setInvisible()
    }

    fun setPhoneName(phoneName: String?) {
        with(binding) {
            // An empty name slides the name out; otherwise the text is set before it slides in.
            if (phoneName.isNullOrEmpty()) nameTextView.slideOut()
            else nameTextView.apply {
                text = phoneName
                slideIn()
            }
        }
    }

    private val highlightRunnable = Runnable { startHighlightAnimation() }

    fun highlightWithDelay() {
        // Waits 500 ms; detaching removes the pending runnable so it does not run on a detached
        // view.
        handler.postDelayed(highlightRunnable, 500)
    }

    private fun startHighlightAnimation() = with(binding) {
        // The highlight drawable goes on the root view, not the container, with 300 ms fades in
        // and out.
        setBackgroundResource(R.drawable.highlight_to_blue_animation)
        (background as? AnimationDrawable)?.apply {
            setEnterFadeDuration(300)
            setExitFadeDuration(300)
            start()
        }
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(highlightRunnable)
        super.onDetachedFromWindow()
    }

    fun validateNumber(): Boolean {
        // Returns false and turns the warning on when no number is stored, for example after
        // setPhone(null); otherwise it returns true with the warning off.
        return (phoneNumber.isNullOrEmpty()).also { setWarningEnabled(it) }.not()
    }

    companion object {
    }
}
