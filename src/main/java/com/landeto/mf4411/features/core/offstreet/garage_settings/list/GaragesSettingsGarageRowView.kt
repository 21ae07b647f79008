/*
 * One garage row with the garage icon shown, the city icon hidden and a two-state checkbox whose
 * changes go to the city row's listener. It keeps the garage so getProvider can read its floor
 * ids.
 */
package com.landeto.mf4411.features.core.offstreet.garage_settings.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton

import androidx.constraintlayout.widget.ConstraintLayout

import com.landeto.mf4411.domain.garage.AnprGarageDB

import unnamed.GaragesSettingsRowBinding
import unnamed.setInvisible
import unnamed.slideIn

class GaragesSettingsGarageRowView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private lateinit var binding: GaragesSettingsRowBinding
    private lateinit var garage: AnprGarageDB

    init {
        binding = GaragesSettingsRowBinding.inflate(LayoutInflater.from(context), this, true)
        binding.apply {
            garageIconIv.slideIn()
            cityIconIv.setInvisible()
        }
    }

    fun setup(
        garage: AnprGarageDB,
        isChecked: Boolean,
        checkedChangedListener: CompoundButton.OnCheckedChangeListener
    ) {
        setGarage(garage)
        binding.apply {
            // Drops the "providerName - " prefix from the display name; a null commercialName
            // leaves the text empty.
            nameTv.text = garage.commercialName?.replace(garage.providerName + " - ", "")
            // The listener is set before isChecked, so an initial checked value notifies the city
            // row.
            checkBox.setOnCheckedChangeListener(checkedChangedListener)
            checkBox.isChecked = isChecked
        }
    }

    fun getCheckedState(): Int {
        return binding.checkBox.checkedState
    }

    /**
     * Throws if called before setup or setGarage.
     */
    fun
            getGarage(): AnprGarageDB {
        return garage
    }

    fun setCheckedState(state: Int) {
        binding.checkBox.checkedState = state
    }

    fun setGarage(garage: AnprGarageDB) {
        this.garage = garage
    }
}
