/*
 * Builds a map marker from a pin icon that switches between an unselected and a selected drawable,
 * plus a text label that slides in or out. The three-argument constructor first runs the
 * one-argument one and then replaces both drawables. setIconSelected therefore picks from the pair
 * given at creation, or from the defaults.
 */
package com.landeto.mf4411.custom_view

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import marlon.mobilefor_4411.R
import unnamed.ViewCustomMapMarkerBinding
import unnamed.slideIn
import unnamed.slideOut

class CustomMapMarkerView : ConstraintLayout {

    private val binding: ViewCustomMapMarkerBinding

    private var markerDrawableRes: Int = R.drawable.ic_marker_sustainable_unselected
    private var selectedDrawableRes: Int = R.drawable.ic_marker_sustainable

    constructor(context: Context) : super(context) {
        binding = ViewCustomMapMarkerBinding.inflate(LayoutInflater.from(context), this, true)
        binding.markerIcon.setImageResource(markerDrawableRes)
    }

    /**
     * The default image set by the delegated constructor is replaced at once below.
     */
    constructor(context: Context, markerDrawableRes: Int, selectedDrawableRes: Int) : this(context) {
        this.markerDrawableRes = markerDrawableRes
        this.selectedDrawableRes = selectedDrawableRes

        binding.markerIcon.setImageResource(markerDrawableRes)
    }

    fun setB2Ccode(b2cCode: String?) {
        if (!b2cCode.isNullOrEmpty()) {
            // The text is set after the slide-in starts. A null or empty code hides the label but
            // keeps its old text.
            binding.b2cTextView.slideIn()
            binding.b2cTextView.text = b2cCode
        } else
            binding.b2cTextView.slideOut()
    }

    fun setIconSelected(isSelected: Boolean) {
        binding.markerIcon.setImageResource(if (isSelected) selectedDrawableRes else markerDrawableRes)
    }
}
