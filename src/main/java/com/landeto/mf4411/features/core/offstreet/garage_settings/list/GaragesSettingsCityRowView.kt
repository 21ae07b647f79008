/*
 * Shows one city as a bold blue row with a tri-state checkbox above its garage rows. Checking or
 * unchecking the city copies that state to every garage row. Each garage toggle recomputes the
 * city state from all garage rows and then forwards the city's current state to the parent's
 * listener. setup attaches both city listeners before it builds the garage rows, so the state
 * updates made while building already reach them.
 */
package com.landeto.mf4411.features.core.offstreet.garage_settings.list

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.landeto.mf4411.domain.anpr.ANPREnabledParking
import com.landeto.mf4411.domain.garage.AnprGarageDB
import com.landeto.mf4411.domain.garage.City
import com.google.android.material.checkbox.MaterialCheckBox

import marlon.mobilefor_4411.R
import unnamed.GaragesSettingsRowBinding
import unnamed.slideIn
import unnamed.slideOut

class GaragesSettingsCityRowView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private lateinit var binding: GaragesSettingsRowBinding
    private var garageRows: ArrayList<GaragesSettingsGarageRowView> = arrayListOf()

    init {
        binding = GaragesSettingsRowBinding.inflate(LayoutInflater.from(context), this, true)
        binding.apply {
            garageIconIv.slideOut()
            cityIconIv.slideIn()
        }
    }

    /**
     * Indeterminate is skipped because it only results from mixed garage rows and must not
     * overwrite them.
     */
    private fun onGarageCheckedStateChanged(box: MaterialCheckBox, state: Int) {
        if (state == MaterialCheckBox.STATE_CHECKED || state == MaterialCheckBox.STATE_UNCHECKED) {
            garageRows.forEach { it.setCheckedState(state) }
        }
    }

    /**
     * Reports the city's state to the parent even when recomputing left it unchanged, so the
     * parent hears about every garage toggle.
     */
    private fun onCheckedChanged(
        checkedStateChangedListener: MaterialCheckBox.OnCheckedStateChangedListener,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        updateCheckedState()
        binding.checkBox.let {
            checkedStateChangedListener.onCheckedStateChangedListener(it, it.checkedState)
        }
    }

    private fun addGarageRows(
        garages: List<AnprGarageDB>,
        enabledParks: List<ANPREnabledParking>,
        checkedStateChangedListener: MaterialCheckBox.OnCheckedStateChangedListener
    ) {
        garages.forEach { garage ->
            GaragesSettingsGarageRowView(context).let {
                val enabledParksIds = enabledParks.map { it.id }
                // Added before setup because setting isChecked there can fire onCheckedChanged,
                // and that recompute must already count this row.
                garageRows.add(it)
                val garageParksIds = garage.garageFloors.map { it.id }
                // A garage starts checked only if every one of its floor ids is enabled, so a
                // garage with no floors starts checked.
                it.setup(garage, enabledParksIds.containsAll(garageParksIds)) { button, isChecked ->
                    onCheckedChanged(
                        checkedStateChangedListener,
                        button,
                        isChecked
                    )
                }
                binding.garagesContainer.addView(it)
                updateCheckedState()
            }
        }
    }

    /**
     * Uses the same tri-state rule as the provider's check-all. All garages checked, or none
     * present, gives checked; some checked gives indeterminate; none checked gives unchecked.
     */
    fun updateCheckedState() {
        if (garageRows.isNotEmpty()) {
            garageRows.forEach {
                if (it.getCheckedState() != MaterialCheckBox.STATE_CHECKED) {
                    if (garageRows.any { row ->
                            row.getCheckedState() != MaterialCheckBox.STATE_UNCHECKED
                        }) {
                        setCheckedState(MaterialCheckBox.STATE_INDETERMINATE)
                    } else {
                        setCheckedState(MaterialCheckBox.STATE_UNCHECKED)
                    }
                    return
                }
            }
        }
        setCheckedState(MaterialCheckBox.STATE_CHECKED)
    }

    fun setup(
        city: City,
        enabledParks: List<ANPREnabledParking>,
        checkedStateChangedListener: MaterialCheckBox.OnCheckedStateChangedListener
    ) {
        binding.apply {
            nameTv.text = city.name
            nameTv.setTypeface(nameTv.typeface, Typeface.BOLD)
            nameTv.setTextColor(ContextCompat.getColor(context, R.color.blue))

            checkBox.addOnCheckedStateChangedListener { box, state -> onGarageCheckedStateChanged(box, state) }
            checkBox.addOnCheckedStateChangedListener(checkedStateChangedListener)
        }
        addGarageRows(city.garages, enabledParks, checkedStateChangedListener)
    }

    fun getCheckedState(): Int {
        return binding.checkBox.checkedState
    }

    fun getGarageRows(): ArrayList<GaragesSettingsGarageRowView> {
        return garageRows
    }

    fun setCheckedState(state: Int) {
        binding.checkBox.checkedState = state
    }

    /**
     * Replaces the list used by updateCheckedState, the cascade and getGarageRows; the views
     * already in garagesContainer stay as they are.
     */
    fun setGarageRows(arr: ArrayList<GaragesSettingsGarageRowView>) {
        garageRows = arr
    }
}
