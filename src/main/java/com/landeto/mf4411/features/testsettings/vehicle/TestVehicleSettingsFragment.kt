/*
 * A test-settings screen whose one checkbox mirrors the stored TEST_FAKE_VEHICLE_OFFSTREET flag.
 * When the view is created, it wires the toolbar back button to navigate up. It then loads the
 * saved flag into the checkbox and writes every later toggle back to the preference.
 */
package com.landeto.mf4411.features.testsettings.vehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.landeto.mf4411.custom_view.Toolbar4411
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModelFragment
import unnamed.TestVehicleSettingsBinding
import unnamed.SimpleBase

class TestVehicleSettingsFragment : BaseViewModelFragment<SimpleBase, TestVehicleSettingsBinding>() {

    override val viewModel by viewModel<SimpleBase>()

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): TestVehicleSettingsBinding {
        return TestVehicleSettingsBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupBackNavigation()

        // If the binding is already gone, the checkbox is neither filled nor wired.
        bindingOrNull?.offstreetCheckBox?.apply {
            // The stored value is applied before the listener is attached, so loading it can never
            // trigger a save of the same value.
            setCheckedSilent(SharedPrefUtil.TEST_FAKE_VEHICLE_OFFSTREET.getBoolean(view.context))
            setOnCheckedChangeListener { _, isChecked ->
                SharedPrefUtil.TEST_FAKE_VEHICLE_OFFSTREET.saveBoolean(
                    view.context,
                    isChecked
                )
            }
        }
    }

    private fun setupBackNavigation() {
        bindingOrNull?.toolbar?.setBackListener(object : Toolbar4411.BackListener {
            override fun onBack() {
                // Goes back one step in the navigation graph rather than finishing the activity.
                findNavController().navigateUp()
            }
        })
    }
}
