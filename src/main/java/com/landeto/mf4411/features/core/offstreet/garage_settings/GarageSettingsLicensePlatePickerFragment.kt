/*
 * Shows license plates for the user to pick one, then navigates to the all-garages screen carrying
 * the chosen plate. Plates first come from the navigation arguments, then from the parent
 * fragment's OffStreetViewModel, whose plate list replaces the shown one and whose loading flag
 * drives the refresh spinner. The save controls are slid out, so picking a plate is the only way
 * forward.
 */
package com.landeto.mf4411.features.core.offstreet.garage_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.landeto.mf4411.domain.PhoneLicensePlate
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModel2
import unnamed.BaseViewModelFragment
import unnamed.FragmentLicensePlatePickerBinding
import unnamed.LicensePlateAdapter
import unnamed.LicensePlatePickerFragmentArgs
import unnamed.OffStreetViewModel
import unnamed.slideOut

class GarageSettingsLicensePlatePickerFragment :
    BaseViewModelFragment<BaseViewModel2, FragmentLicensePlatePickerBinding>(), LicensePlateAdapter.Listener {

    private lateinit var adapter: LicensePlateAdapter
    override val viewModel: BaseViewModel2 by viewModel()
    val navArgs: LicensePlatePickerFragmentArgs by navArgs()
    private var licensePlates: List<PhoneLicensePlate> = ArrayList()

    // View model shared with the parent fragment
    private val parentViewModel: OffStreetViewModel by lazy {
        // requireParentFragment throws if this fragment is not hosted as a child; the lazy lookup
        // first runs in observeData, once the view exists.
        requireParentFragment().getViewModel<OffStreetViewModel>()
    }

    private fun observeData() {
        // A null list is ignored, so the plates already shown stay in place.
        parentViewModel.anprPhoneLicensePlates.observe(viewLifecycleOwner) { plates ->
            plates?.let { showLicensePlates(it) }
        }
        parentViewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.swipeRefreshLayout.isRefreshing = loading
        }
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLicensePlatePickerBinding = FragmentLicensePlatePickerBinding.inflate(
        layoutInflater,
        container,
        false
    )

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout = binding.swipeRefreshLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before loadLicensePlates and observeData run, since both reach
        // showLicensePlates, which uses this lateinit field.
        adapter = LicensePlateAdapter(view.context, this)
        setStatusBarColor(R.color.blue)
        // The swipe gesture is off; the layout only shows the spinner driven by the parent's
        // loading flag.
        binding.swipeRefreshLayout.isEnabled = false
        binding.recyclerView.adapter = adapter
        binding.fakeButtonContainer.slideOut()
        binding.saveButton.slideOut()
        // The argument list is shown first; a plate list the parent already holds, delivered on
        // observe, then replaces it.
        loadLicensePlates()
        observeData()
    }

    fun showLicensePlates(licensePlates: List<PhoneLicensePlate>) {
        this.licensePlates = licensePlates
        adapter.replaceLicensePlates(licensePlates)
    }

    override fun onLicensePlateSelected(licensePlate: PhoneLicensePlate) {
        val action = LicensePlatePickerDirections.actionLicensePlatePickerToAllGarages()
            .setLicensePlate(licensePlate)
        findNavController().navigate(action)
    }

    fun loadLicensePlates() {
        // A null argument array leaves the list empty until the parent view model supplies plates.
        navArgs.licensePlates?.toList()?.let { showLicensePlates(it) }
    }
}
