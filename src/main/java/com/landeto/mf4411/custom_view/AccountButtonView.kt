/*
 * Builds a row-style button from an inflated AccountButtonBinding, configured by custom XML
 * attributes. The init block only reads the attributes into fields, storing -1 for any absent
 * resource id. onFinishInflate then pushes them into the binding in a fixed order, so a foreground
 * colour, applied last, replaces the default image tint. After inflation, callers change content
 * through setImage, setLabel and setBadgeCount; reassigning the public resource fields alone
 * redraws nothing.
 */
package com.landeto.mf4411.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.AccountButtonBinding
import marlon.mobilefor_4411.R.color as ColorIds
import unnamed.ColorResolver
import marlon.mobilefor_4411.R.styleable as StyleableIds

class AccountButtonView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

    /**
     * Inflated and attached to this view in init, so every later method can use it.
     */
    lateinit var binding: AccountButtonBinding

    var imageRes = 0
    var endImageRes = 0
    private var label: String? = null
    private var secondaryLabel: String? = null
    var backgroundRes = 0
    var foregroundRes = 0

    var enableImageTint = true

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = AccountButtonBinding.inflate(layoutInflater, this, true)

        // Attributes are only stored here and applied in onFinishInflate; the TypedArray is
        // recycled even if a read throws.
        val typedArray = context.theme.obtainStyledAttributes(attributeSet, StyleableIds.AccountButtonView, 0, 0)
        try {
            label = typedArray.getString(StyleableIds.AccountButtonView_account_button_label)
            imageRes = typedArray.getResourceId(StyleableIds.AccountButtonView_account_button_image, -1)
            endImageRes = typedArray.getResourceId(StyleableIds.AccountButtonView_account_button_end_image, -1)
            secondaryLabel = typedArray.getString(StyleableIds.AccountButtonView_account_button_secondary_label)
            enableImageTint = typedArray.getBoolean(StyleableIds.AccountButtonView_account_button_enable_image_tint, true)
            backgroundRes = typedArray.getResourceId(StyleableIds.AccountButtonView_account_button_background, -1)
            foregroundRes = typedArray.getResourceId(StyleableIds.AccountButtonView_account_button_foreground, -1)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * A custom end image hides the default one; -1 shows the default again.
     */
    private fun setEndImage(@DrawableRes endImageRes: Int) {
        if (endImageRes != -1) {
            binding.endImage.visibility = View.VISIBLE
            binding.defaultEndImage.visibility = View.GONE
            binding.endImage.setImageResource(endImageRes)
        } else {
            binding.endImage.visibility = View.GONE
            binding.defaultEndImage.visibility = View.VISIBLE
        }
    }

    /**
     * Only the start image, the label and the default end image are tinted, so a custom end image
     * keeps its own colours.
     */
    private fun setForeground(@ColorRes foregroundRes: Int) {
        if (foregroundRes != -1) {
            binding.image.setColorFilter(ColorResolver.resolve(context, foregroundRes))
            binding.label.setTextColor(context.getColor(foregroundRes))
            binding.defaultEndImage.setColorFilter(ColorResolver.resolve(context, foregroundRes))
        }
    }

    private fun setSecondaryLabel(text: String) {
        binding.secondaryLabel.text = text
        binding.secondaryLabel.visibility = View.VISIBLE
    }

    private fun setBackground(@DrawableRes backgroundRes: Int) {
        if (backgroundRes != -1) {
            binding.container.setBackgroundResource(backgroundRes)
        }
    }

    fun applyImageTint(enableImageTint: Boolean) {
        if (enableImageTint) {
            binding.image.setColorFilter(
                ColorResolver.resolve(context, ColorIds.text_secondary)
            )
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        isClickable = false

        setImage(imageRes)
        setEndImage(endImageRes)
        label?.let {
            setLabel(it)
        }
        secondaryLabel?.let {
            setSecondaryLabel(it)
        }
        // Runs after setImage and before setForeground, so when a foreground colour is set it
        // replaces this text_secondary tint.
        applyImageTint(enableImageTint)
        setBackground(backgroundRes)
        setForeground(foregroundRes)
    }

    /**
     * -1, the value stored when the attribute is missing, leaves the current image untouched.
     */
    fun setImage(@DrawableRes imageRes: Int) {
        if (imageRes != -1) {
            binding.image.setImageResource(imageRes)
        }
    }

    fun setLabel(text: String) {
        binding.label.text = text
    }

    /**
     * Badge tint defaults to the red colour resource; any count other than -1 and 0, negatives
     * included, is shown as its decimal text, e.g. 3 gives "3".
     */
    fun setBadgeCount(count: Int, @ColorRes badgeColorRes: Int = ColorIds.red) = with(binding.badge) {
        val color = context.getColorStateList(badgeColorRes)
        backgroundTintList = color
        // -1 hides the badge, 0 shows it without a number
        when (count) {
            -1 -> this.visibility = View.GONE
            0 -> {
                this.visibility = View.VISIBLE
                this.text = "  "
            }
            else -> {
                this.visibility = View.VISIBLE
                this.text = count.toString()
            }
        }
    }
}
