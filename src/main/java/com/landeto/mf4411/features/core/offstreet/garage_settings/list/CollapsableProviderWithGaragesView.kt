/*
 * Shows one ANPR garage provider as a collapsible card: a header with the name and a status pill,
 * then a check-all row, one city row per city with its garage rows, and a spacer. Checkbox
 * listeners carry state both ways: a checked or unchecked check-all state is pushed down to every
 * city row, and any city change recomputes the check-all tri-state from all city rows. Each such
 * change runs the caller's callback. getProvider later reads the checkbox tree back into the
 * provider, so setup must run first.
 */
package com.landeto.mf4411.features.core.offstreet.garage_settings.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.landeto.mf4411.domain.anpr.ANPREnabledParking
import com.landeto.mf4411.domain.anpr.ANPRGarageProvider
import com.landeto.mf4411.domain.garage.City
import com.google.android.material.checkbox.MaterialCheckBox

import marlon.mobilefor_4411.R
import unnamed.CollapsableProviderWithGaragesBinding
import unnamed.DpConverter
import unnamed.collapse
import unnamed.expand

class CollapsableProviderWithGaragesView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private lateinit var binding: CollapsableProviderWithGaragesBinding
    private var checkAllRow: GaragesSettingsCheckAllRowView? = null
    private val cityRows: ArrayList<GaragesSettingsCityRowView> = arrayListOf()
    /**
     * Assigned in setup; getProvider mutates and returns this same instance, so calling it before
     * setup throws.
     */
    private lateinit var garageProvider: ANPRGarageProvider
    /**
     * Starts true, so the first header click collapses.
     */
    private var expanded: Boolean = true

    init {
        binding =
            CollapsableProviderWithGaragesBinding.inflate(LayoutInflater.from(context), this, true)
    }

    // Toggles between the collapsed and the expanded garage list
    private fun onHeaderClick(view: View) {
        if (expanded) binding.expandableLayout.collapse() else binding.expandableLayout.expand()
        expanded = !expanded
    }

    /**
     * Indeterminate only updates the pill: it comes from mixed city rows, and pushing it down
     * would overwrite them. A checked or unchecked value is copied to every city row, which passes
     * it on to its garage rows, before the callback runs.
     */
    private fun onCheckAllStateChanged(onChangedCallback: () -> Unit, box: MaterialCheckBox, state: Int) {
        updateStatusView(state)
        if (state != MaterialCheckBox.STATE_INDETERMINATE) {
            cityRows.forEach { it.setCheckedState(state) }
            onChangedCallback.invoke()
        }
    }

    /**
     * Runs for city-level changes and for every garage toggle forwarded by a city row.
     */
    private fun onCityCheckAllChanged(onChangedCallback: () -> Unit, box: MaterialCheckBox, state: Int) {
        updateCheckAllState()
        onChangedCallback.invoke()
    }

    /**
     * The first row that is not fully checked decides: indeterminate if any row is checked or
     * indeterminate, otherwise unchecked. If every row is checked, or there are none, check-all
     * becomes checked. Example: [checked, unchecked] gives indeterminate; [unchecked, unchecked]
     * gives unchecked.
     */
    private fun updateCheckAllState() {
        if (cityRows.isNotEmpty()) {
            cityRows.forEach {
                if (it.getCheckedState() != MaterialCheckBox.STATE_CHECKED) {
                    if (cityRows.any { cityRow ->
                            cityRow.getCheckedState() != MaterialCheckBox.STATE_UNCHECKED
                        }) {
                        checkAllRow?.setCheckedState(MaterialCheckBox.STATE_INDETERMINATE)
                    } else {
                        checkAllRow?.setCheckedState(MaterialCheckBox.STATE_UNCHECKED)
                    }
                    return
                }
            }
        }
        checkAllRow?.setCheckedState(MaterialCheckBox.STATE_CHECKED)
    }

    /**
     * Indeterminate uses the same active style as checked; only unchecked shows inactive in red.
     */
    private fun updateStatusView(state: Int) {
        binding.apply {
            when (state) {
                MaterialCheckBox.STATE_UNCHECKED -> {
                    statusTv.text = context.getString(R.string.garages_settings_provider_status_inactive)
                    statusLayout.setBackgroundResource(R.drawable.bg_btn_red_transparent_pill)
                    statusTv.setTextColor(context.getColor(R.color.red))
                }
                MaterialCheckBox.STATE_CHECKED -> {
                    statusTv.text = context.getString(R.string.garages_settings_provider_status_active)
                    statusLayout.setBackgroundResource(R.drawable.bg_btn_light_blue_transparent_pill)
                    statusTv.setTextColor(context.getColor(R.color.blue))
                }
                MaterialCheckBox.STATE_INDETERMINATE -> {
                    statusTv.text = context.getString(R.string.garages_settings_provider_status_active)
                    statusLayout.setBackgroundResource(R.drawable.bg_btn_light_blue_transparent_pill)
                    statusTv.setTextColor(context.getColor(R.color.blue))
                }
            }
        }
    }

    /**
     * Null when check-all is unchecked. When it is checked, allParkingsEnabled is set and the list
     * is emptied. Otherwise the list holds one entry per floor id of each checked garage in a city
     * that is not unchecked. Example: garage A checked with floors 10 and 11, garage B unchecked,
     * gives entries 10 and 11.
     */
    fun getProvider(): ANPRGarageProvider? {
        return if (checkAllRow?.getCheckedState() == MaterialCheckBox.STATE_UNCHECKED) null else {
            garageProvider.apply {
                if (checkAllRow?.getCheckedState() == MaterialCheckBox.STATE_CHECKED) {
                    allParkingsEnabled = true
                    enabledParks = arrayListOf()
                } else {
                    allParkingsEnabled = false
                    enabledParks = ArrayList(
                        cityRows.filter { cityRow ->
                            cityRow.getCheckedState() != MaterialCheckBox.STATE_UNCHECKED
                        }.flatMap {
                            it.getGarageRows().filter { garageRow ->
                                garageRow.getCheckedState() == MaterialCheckBox.STATE_CHECKED
                            }
                        }.flatMap {
                            it.getGarage().garageFloors.map { floor -> floor.id }
                        }.map { garageId -> ANPREnabledParking(garageId) })
                }
            }
        }
    }

    fun setup(
        provider: ANPRGarageProvider,
        cities: List<City>,
        onChangedCallback: () -> Unit
    ) {
        garageProvider = provider
        binding.providerNameTv.text = provider.getTypeName(context)
        binding.headerLayout.setOnClickListener(this::onHeaderClick)

        // The listener is attached before any city exists, so later updateCheckAllState calls here
        // that change the check-all state already run onCheckAllStateChanged and the callback.
        GaragesSettingsCheckAllRowView(context).apply {
            setup { box, state -> onCheckAllStateChanged(onChangedCallback, box, state) }
            this@CollapsableProviderWithGaragesView.binding.containerLayout.addView(this)
            checkAllRow = this
            updateStatusView(getCheckedState())
        }

        cities.forEach { city ->
            GaragesSettingsCityRowView(context).apply {
                // With allParkingsEnabled, every floor of the city's garages is passed as enabled,
                // so all its garage rows start checked; otherwise the provider's list decides for
                // each garage.
                setup(
                    city,
                    if (provider.allParkingsEnabled)
                        city.garages.flatMap {
                            it.garageFloors.map { floor -> ANPREnabledParking(floor.id) }
                        }
                    else provider.enabledParks
                ) { box, state -> onCityCheckAllChanged(onChangedCallback, box, state) }
                this@CollapsableProviderWithGaragesView.binding.containerLayout.addView(this)
                cityRows.add(this)
                updateCheckAllState()
            }
        }

        binding.containerLayout.addView(View(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DpConverter.dpToPx(16)
            )
            setBackgroundColor(context.getColor(R.color.transparent))
        })
    }
}
