/*
 * Inflates a map button layout into this ConstraintLayout and offers two setters: one puts an icon
 * drawable on the button, the other shows a small count badge by sliding it in or hides it by
 * sliding it out.
 */
package com.landeto.mf4411.custom_view.map_view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.ViewMapButtonBinding
import unnamed.slideIn
import unnamed.slideOut

class MapButtonView(
    viewContext: Context, attributeSet: AttributeSet? = null
) : ConstraintLayout(viewContext, attributeSet) {

    private val binding: ViewMapButtonBinding =
        ViewMapButtonBinding.inflate(LayoutInflater.from(context), this, true)

    fun setBadgeCount(visible: Boolean, number: Int) {
        if (visible) {
            // Counts below 10 are clamped at 0, so -3 shows "0" and 7 shows "7", while 12 shows
            // "9+".
            binding.badgeText.text = if (number < 10) Math.max(0, number).toString() else "9+"
            binding.badgeView.slideIn()
        } else {
            binding?.badgeView?.slideOut()
        }
    }

    fun setUp(icon: Drawable) {
        binding?.icon?.setImageDrawable(icon)
    }
}
