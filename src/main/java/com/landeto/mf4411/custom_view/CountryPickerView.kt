/*
 * Displays the chosen country as a flag and a name, or a placeholder prompt when none is chosen.
 * It can also draw a red outline when validation fails. setCountry records the code and updates
 * the views, and validate compares the shown text with the placeholder string.
 */
package com.landeto.mf4411.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import marlon.mobilefor_4411.R
import unnamed.ColorResolver
import unnamed.CountryFlags
import unnamed.CountryNames
import unnamed.ViewCountryPickerBinding

class CountryPickerView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

    private val binding: ViewCountryPickerBinding = ViewCountryPickerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Stored upper-cased. It is null after setCountry(null), and an empty code stays empty.
     */
    var selectedCountryCode: String? = null
        private set

    private fun setWarningEnabled(enabled: Boolean) {
        binding.container.setBackgroundResource(if (enabled) R.drawable.bg_red_stroke else 0)
    }

    fun validate(): Boolean {
        // Invalid exactly when the placeholder string is what is displayed, as after
        // setCountry(null) or setCountry("").
        val showError = binding.countryText.text == context.getString(R.string.offstreet_license_plate_country_detail_title)
        setWarningEnabled(showError)
        return !showError
    }

    fun setCountry(countryCode: String?) {
        selectedCountryCode = countryCode?.uppercase()
        if (!countryCode.isNullOrEmpty()) {
            setWarningEnabled(false)
            val flagResourceId = CountryFlags.getFlagResource(context, countryCode)
            // An id of 0 is skipped, which leaves whatever flag image was shown before.
            if (flagResourceId != 0)
                binding.flagIcon.setImageDrawable(ColorResolver.getDrawable(context, flagResourceId))
            binding.countryText.text = CountryNames.nameOf(countryCode)
        } else
            binding.countryText.text = context.getString(R.string.offstreet_license_plate_country_detail_title)

    }
}
