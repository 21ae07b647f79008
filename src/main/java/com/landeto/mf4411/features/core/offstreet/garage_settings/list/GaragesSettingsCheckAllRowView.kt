/*
 * A check-all row built on the shared row layout: it shows a fixed toggle-all label, hides both
 * icons and exposes its tri-state checkbox for the parent to read, set and listen to.
 */
package com.landeto.mf4411.features.core.offstreet.garage_settings.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.checkbox.MaterialCheckBox

import marlon.mobilefor_4411.R
import unnamed.GaragesSettingsRowBinding
import unnamed.slideOut

class GaragesSettingsCheckAllRowView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private lateinit var binding: GaragesSettingsRowBinding

    init {
        binding = GaragesSettingsRowBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The added listener also fires when setCheckedState changes the value, not only on user taps.
     */
    fun setup(checkedStateChangedListener: MaterialCheckBox.OnCheckedStateChangedListener) {
        binding.apply {
            nameTv.text =
                context.getString(R.string.garages_settings_provider_toggle_all)

            checkBox.addOnCheckedStateChangedListener(checkedStateChangedListener)

            garageIconIv.slideOut()
            cityIconIv.slideOut()
        }
    }

    fun getCheckedState(): Int {
        return binding.checkBox.checkedState
    }

    fun setCheckedState(state: Int) {
        binding.checkBox.checkedState = state
    }
}
