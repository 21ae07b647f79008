/*
 * Builds a card for starting a session, with a colored strip, a title, an optional gray-tinted
 * icon and badges. At construction it reads the color, title and icon from XML attributes. It
 * keeps the color in sessionColorBackground, so applyEnabledColors can restore it after showing
 * the disabled gray. The badge methods share badgeView. setBusTicketPrice and setNewLabel reuse it
 * for a price or a new label, while setNewBadgeVisible uses BadgeSettings to choose between it and
 * a compact dot.
 */
package com.landeto.mf4411.custom_view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import marlon.mobilefor_4411.R
import unnamed.BadgeSettings
import marlon.mobilefor_4411.R.styleable as ButtonStyleableIds
import unnamed.ColorResolver as ContextResources
import unnamed.Logger
import unnamed.PriceFormatter
import unnamed.ViewNewSessionButtonBinding
import unnamed.fadeIn
import unnamed.slideIn
import unnamed.slideOut

open class NewSessionButtonView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

    val binding = ViewNewSessionButtonBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null only if reading the attributes failed before the color was stored. In that case
     * applyEnabledColors leaves the strip's current color when enabling.
     */
    var sessionColorBackground: Int? = null

    init {
        applyAttributes(attributeSet)
    }

    private fun applyAttributes(attrs: AttributeSet) {
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, ButtonStyleableIds.NewSessionButtonView, 0, 0)
        try {
            // Attributes are read by raw index into the styleable array: 0 is the color, 1 the
            // icon and 2 the title. These reads depend on the attribute order in that declaration.
            val color = typedArray.getColor(0, Color.WHITE)
            val title = typedArray.getString(2)
            // -1 marks a missing icon. The icon view then keeps what the layout gives it, without
            // the gray tint.
            val icon = typedArray.getResourceId(1, -1)
            binding.sessionColorView.setBackgroundColor(color)
            sessionColorBackground = color
            binding.titleText.text = title
            if (icon != -1) {
                binding.iconImage.setImageDrawable(ContextResources.getDrawable(context, icon))
                binding.iconImage.setColorFilter(
                    ContextResources.getColor(context, R.color.bermuda_gray),
                    PorterDuff.Mode.SRC_IN
                )
            }
        } catch (ex: Exception) {
            // Failures are logged, not rethrown. Construction goes on with whatever was applied
            // before the error.
            Logger.log(ex.toString())
        } finally {
            // Recycling in finally returns the TypedArray on both the success and the failure
            // path.
            typedArray.recycle()
        }
    }

    /**
     * Enabled restores the stored strip color and a white card. Disabled paints the strip bermuda
     * gray and the card gray.
     */
    fun applyEnabledColors(enabled: Boolean) {
        if (enabled) {
            sessionColorBackground?.let {
                binding.sessionColorView.setBackgroundColor(it)
            }
            binding.cardBackground.setBackgroundColor(context.getColor(R.color.white))
        } else {
            binding.sessionColorView.setBackgroundColor(context.getColor(R.color.bermuda_gray))
            binding.cardBackground.setBackgroundColor(context.getColor(R.color.gray))
        }
    }

    fun setBusTicketPrice(cost: Int) {
        binding.badgeView.apply {
            // Overwrites the background and text of badgeView, so a later setNewLabel or
            // setNewBadgeVisible call replaces the price.
            fadeIn()
            setBackgroundResource(R.drawable.bg_btn_yellow)
            text = PriceFormatter.format(cost)
        }
    }

    fun setNewBadgeVisible(visible: Boolean) {
        // Only one badge style is in use at a time. The other badge view is always slid out first,
        // so a change in BadgeSettings between calls leaves no stale badge.
        if (BadgeSettings.isCompactBadge()) {
            binding.badgeView.slideOut()
            binding.compactBadgeView.apply {
                if (visible) {
                    slideIn()
                    setBackgroundResource(R.drawable.bg_circle_green)
                } else
                    this.slideOut()
            }
        } else {
            binding.compactBadgeView.slideOut()
            binding.badgeView.apply {
                if (visible) {
                    slideIn()
                    // The localized tag text is shown upper-cased.
                    val text = context.getString(R.string.anpr_menu_item_new_tag).uppercase()
                    this.text = text
                    this.setBackgroundResource(R.drawable.bg_primary_rounded)
                } else
                    this.slideOut()
            }
        }
    }

    fun setNewLabel(isVisible: Boolean) {
        binding.badgeView.apply {
            // The background and text are set even when hiding, so the badge has the purple label
            // look the next time it fades in.
            if (isVisible) this.fadeIn() else this.slideOut()
            this.setBackgroundResource(R.drawable.bg_btn_purple_500)
            text = context?.getString(R.string.general_new) ?: ""
        }
    }
}
