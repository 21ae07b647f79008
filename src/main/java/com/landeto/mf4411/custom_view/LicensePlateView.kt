/*
 * Draws a license plate with its text and a country label, and picks one of three color schemes
 * from the country. setLicensePlateCountry sets the label and maps the upper-cased code to a
 * style. The BE code gives red, the NL code gives yellow, and any other code or a null country
 * gives blue. Each style method sets the border, the plate background and the text color together.
 * The methods are public, so the last style call wins.
 */
package com.landeto.mf4411.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.landeto.mf4411.domain.Country
import marlon.mobilefor_4411.R.color as ColorIds
import unnamed.ColorResolver
import unnamed.Country as CountryCode
import marlon.mobilefor_4411.R.drawable as DrawableIds
import unnamed.ViewLicensePlateBinding

class LicensePlateView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

    private val binding = ViewLicensePlateBinding.inflate(LayoutInflater.from(context), this, true)

    fun setRedStyle() {
        with(binding) {
            border.setBackgroundResource(DrawableIds.bg_license_plate_red_border)
            plateBackground.setBackgroundResource(ColorIds.white)
            licensePlateText.setTextColor(ColorResolver.getColor(context, ColorIds.license_plate_red))
        }
    }

    fun setBlueStyle() {
        with(binding) {
            border.setBackgroundResource(DrawableIds.bg_license_plate_blue_border)
            plateBackground.setBackgroundResource(ColorIds.white)
            licensePlateText.setTextColor(ColorResolver.getColor(context, ColorIds.blue_dark))
        }
    }

    fun setYellowStyle() {
        with(binding) {
            // The yellow style draws no border and puts the yellow drawable on the plate itself.
            border.setBackgroundResource(ColorIds.transparent)
            plateBackground.setBackgroundResource(DrawableIds.bg_license_plate_yellow)
            licensePlateText.setTextColor(ColorResolver.getColor(context, ColorIds.black))
        }
    }

    fun setLicensePlate(licensePlate: String) {
        binding.licensePlateText.text = licensePlate
    }

    fun setLicensePlateCountry(country: Country?) {
        // A null country leaves the label empty.
        binding.countryText.text = country?.licensePlateDisplayValue
        // Compared after upper-casing, so "nl" and "NL" select the same branch.
        val countryCode = country?.code?.uppercase()
        when (countryCode) {
            CountryCode.BE.code -> setRedStyle()
            CountryCode.NL.code -> setYellowStyle()
            else -> setBlueStyle()
        }
    }
}
