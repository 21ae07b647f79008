/*
 * A toggle button view. Clicking the inner button flips isChecked. The setter gives a green stroke
 * 2dp wide when checked, none when unchecked, and passes the new value to
 * onCheckedChangedListener. callOnClick forwards to the inner button, so a click triggered from
 * code toggles the view the same way a tap does.
 */
package com.landeto.mf4411.features.core.charging.map.filter_bottomsheet.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.ChargingFilterButtonBinding
import unnamed.ColorResolver
import unnamed.DpConverter
import marlon.mobilefor_4411.R

class ChargingFilterButtonView(
    viewContext: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(viewContext, attributeSet) {

    private val binding =
        ChargingFilterButtonBinding.inflate(LayoutInflater.from(context), this, true)

    var onCheckedChangedListener: ((checked: Boolean) -> Unit)? = null

    init {
        // Only the colour is set here; updateStrokeWidth switches the width between 2dp and 0, so
        // an unchecked button shows no visible border.
        binding.button.strokeColor =
            ColorResolver.resolveColor(viewContext, R.color.green)
    }

    var isChecked: Boolean = false
        set(value) {
            field = value
            updateStrokeWidth(value)
            // The listener runs on every assignment, including ones from code and ones that keep
            // the same value, so a listener attached later never hears about earlier changes.
            onCheckedChangedListener?.invoke(value)
        }

    var icon: Drawable? = null
        set(value) {
            field = value
            binding?.icon?.setImageDrawable(value)
        }

    fun updateStrokeWidth(selected: Boolean) {
        binding.button.strokeWidth = if (selected) DpConverter.dpToPx(2) else 0
    }

    override fun callOnClick(): Boolean {
        return binding?.button?.callOnClick() ?: false
    }

    /**
     * Initializers run in declaration order, so binding already exists when this click listener is
     * attached.
     */
    init {
        binding.button.setOnClickListener {
            isChecked = !isChecked
        }
    }

}
