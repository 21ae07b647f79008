/*
 * Shows one row of garage opening hours by copying the days and hours strings of a
 * DisplayOpeningHours into its inflated layout; its only constructor takes just a Context, so it
 * is built in code.
 */
package com.landeto.mf4411.custom_view

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.landeto.mf4411.domain.garage.DisplayOpeningHours
import unnamed.OpeningHoursBinding

class OpeningHoursView(
    context: Context
) : ConstraintLayout(context) {

    private val binding = OpeningHoursBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDisplayOpeningHours(
        displayOpeningHours: DisplayOpeningHours
    ) {
        binding.apply {
            daysText.text = displayOpeningHours.days
            hoursText.text = displayOpeningHours.hours
        }
    }
}
