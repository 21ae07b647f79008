/*
 * A placeholder charging screen that gives BaseViewModelFragment a generic BaseViewModel, resolved
 * lazily through Koin's viewModel delegate, together with the screen's layout binding.
 */
package com.landeto.mf4411.features.core.charging

import android.view.LayoutInflater
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModelFragment
import unnamed.BaseViewModel
import unnamed.FragmentChargingPlaceholderBinding

class ChargingPlaceholderFragment :
    BaseViewModelFragment<BaseViewModel, FragmentChargingPlaceholderBinding>() {

    override val viewModel: BaseViewModel by viewModel()

    /**
     * Passing false for attachToRoot returns the view unattached, so the container only supplies
     * layout parameters.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): FragmentChargingPlaceholderBinding =
        FragmentChargingPlaceholderBinding.inflate(layoutInflater, container, false)
}
