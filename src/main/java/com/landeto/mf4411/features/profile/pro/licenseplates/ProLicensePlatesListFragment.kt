/*
 * Shows the pro customer's license plates through a child LicensePlateListFragment and turns its
 * callbacks into navigation. The child is found by tag, set to the "pro" customer type and given
 * this fragment as its click listener. It then reports through setHasItems, edits, selections and
 * add clicks. Editing and selecting a plate both follow the same action with the plate as
 * argument, while adding follows it without one. The soft input mode is set to resize while
 * resumed and to adjust-nothing when paused.
 */
package com.landeto.mf4411.features.profile.pro.licenseplates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.landeto.mf4411.domain.LicensePlate
import com.landeto.mf4411.features.licenseplates.list.LicensePlateListFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModel2
import unnamed.BaseViewModelFragment
import unnamed.LicensePlateClickListener
import unnamed.ProLicensePlatesListBinding
import unnamed.hideView
import unnamed.navigateSafelyDirections
import unnamed.showView

class ProLicensePlatesListFragment :
    BaseViewModelFragment<BaseViewModel2, ProLicensePlatesListBinding>(),
    LicensePlateClickListener {
    override val viewModel: BaseViewModel2 by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If no fragment has this tag, the two setup calls below are skipped and the list sends no
        // callbacks here.
        val fragment =
            childFragmentManager.findFragmentByTag(
                "license_plate_list_fragment"
            ) as? LicensePlateListFragment
        fragment?.setCustomerType("pro")
        fragment?.setClickListener(this)
        // The header button and onAddClick lead to the same action without a plate.
        binding.addVehicleButton.setOnClickListener {
            val action =
                ProLicensePlatesListFragmentDirections.actionToAddLicensePlate()
            findNavController().navigateSafelyDirections(action)
        }
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): ProLicensePlatesListBinding {
        return ProLicensePlatesListBinding.inflate(layoutInflater, container, false)
    }

    /**
     * The add button is shown only while the list reports items; bindingOrNull makes the call do
     * nothing when no binding exists.
     */
    override fun setHasItems(visible: Boolean) {
        if (visible)
            bindingOrNull?.addVehicleButton?.let { showView(it) }
        else
            bindingOrNull?.addVehicleButton?.let { hideView(it) }
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? {
        return null
    }

    /**
     * Edit and selection behave identically, both passing the tapped plate as the argument.
     */
    override fun onLicensePlateEdit(licensePlate: LicensePlate) {
        licensePlate?.let { activePlate ->
            val action =
                ProLicensePlatesListFragmentDirections.actionToAddLicensePlate()
                    .setLicensePlate(activePlate)
            findNavController().navigateSafelyDirections(action)
        }
    }

    override fun onLicensePlateSelected(licensePlate: LicensePlate) {
        licensePlate?.let { activePlate ->
            val action =
                ProLicensePlatesListFragmentDirections.actionToAddLicensePlate()
                    .setLicensePlate(activePlate)
            findNavController().navigateSafelyDirections(action)
        }
    }

    /**
     * No plate is set, so the argument keeps its default from the navigation graph.
     */
    override fun onAddClick() {
        val action =
            ProLicensePlatesListFragmentDirections.actionToAddLicensePlate()
        findNavController().navigateSafelyDirections(action)
    }

    override fun onPause() {
        // The window is reset before the superclass pause, so the next screen starts with
        // adjust-nothing unless it sets its own mode.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resize lets the layout shrink above the keyboard while this list is in front.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
