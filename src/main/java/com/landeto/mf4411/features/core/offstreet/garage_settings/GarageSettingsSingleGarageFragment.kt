/*
 * Shows the phone's license plates for one garage as a toggle list and saves only the toggles the
 * user changed. Plates from the navigation args are first marked by whether their provider already
 * allows the garage, then stored as a snapshot and handed to the adapter. Later plate lists from
 * the parent fragment's OffStreetViewModel go through the same snapshot-and-adapter step, and its
 * loading flag drives the refresh indicator. On save, each changed plate's provider list is edited
 * and the plate is saved through GarageViewModel; the fragment pops back once the success step
 * completes.
 */
package com.landeto.mf4411.features.core.offstreet.garage_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.landeto.mf4411.custom_view.ButtonContainerWithCheckmarkAnimationView
import com.landeto.mf4411.domain.PhoneLicensePlate
import com.landeto.mf4411.domain.anpr.ANPREnabledParking
import com.landeto.mf4411.domain.anpr.ANPRGarageProvider
import com.landeto.mf4411.domain.garage.AnprGarageDB
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModelFragment
import unnamed.GarageSettingsAdapter
import unnamed.GarageSettingsSingleGarageBinding
import unnamed.GarageSettingsSingleGarageFragmentArgs
import unnamed.GarageViewModel
import unnamed.OffStreetViewModel
import unnamed.safeLet

class GarageSettingsSingleGarageFragment : BaseViewModelFragment<GarageViewModel, GarageSettingsSingleGarageBinding>() {
    private lateinit var adapter: GarageSettingsAdapter
    // Snapshot of the last loaded plates, used to detect which toggles changed on save
    private var licensePlates: List<PhoneLicensePlate> = emptyList()

    override val viewModel by viewModel<GarageViewModel>()

    private val garageViewModel: GarageSettingsSingleGarageFragmentArgs by navArgs()
    /**
     * Lazy because requireParentFragment() only works once the fragment is attached, so the
     * parent's view model is fetched on first use in observeViewModel.
     */
    private val parentViewModel by lazy {
        requireParentFragment().getViewModel<OffStreetViewModel>()
    }

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?) = GarageSettingsSingleGarageBinding.inflate(layoutInflater, container, false)

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout = binding.swipeRefreshLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = GarageSettingsAdapter(view.context)
        // The user cannot pull to refresh; the spinner is shown only by onRefreshingChanged from
        // the parent's loading flag.
        binding.swipeRefreshLayout.isEnabled = false
        setStatusBarColor(R.color.blue)

        binding.recyclerView.adapter = adapter
        binding.buttonContainer.apply {
            setTintColor(R.color.blue)
            setButtonBackground(R.drawable.bg_btn_blue)
            setButtonTitle(R.string.save)
            setSuccessMessage(R.string.garage_settings_button_bottomsheet_success_title)
            listener = object : ButtonContainerWithCheckmarkAnimationView.Listener {
                override suspend fun onBeforeLoading() {
                }

                override fun onSuccessComplete() {
                    findNavController().popBackStack()
                }

                override suspend fun shouldPlaySuccess(): Boolean {
                    // Only plates whose garage toggle differs from the loaded state are saved
                    val changedPlates: MutableList<PhoneLicensePlate> = mutableListOf()
                    for (plate in adapter.plates) {
                        // A plate with the same id as before counts as changed when its flag
                        // differs, e.g. loaded false and now true. A plate missing from the
                        // snapshot yields null, which never equals true or false, so it always
                        // counts as changed.
                        if (licensePlates.firstOrNull { it.id == plate.id }?.isEnabledForGarage != plate.isEnabledForGarage) {
                            changedPlates.add(plate)
                        }
                    }

                    var success = true
                    // With no garage arg or no allowed-plates result, nothing is saved and true is
                    // still returned.
                    val garage = garageViewModel.garage ?: return success
                    val parks = viewModel.loadGarageAllowedPlates(garage.providerId) ?: return success

                    changedPlates.forEach { plate ->
                        val existingProvider = plate.anpr.providers.firstOrNull { it.name == garage.providerId }
                        if (existingProvider != null) {
                            if (plate.isEnabledForGarage) {
                                existingProvider.addAllowedGarage(garage, parks)
                            } else {
                                existingProvider.removeAllowedGarage(garage, parks)
                                // A provider left with no enabled parks is dropped from the plate.
                                if (existingProvider.enabledParks.isEmpty()) {
                                    plate.anpr.providers.remove(existingProvider)
                                }
                            }
                        } else {
                            // A plate with no matching provider gets a new one listing one
                            // ANPREnabledParking per garage floor id. This branch does not check
                            // isEnabledForGarage.
                            garage.providerId?.let { providerId ->
                                plate.anpr.providers.add(ANPRGarageProvider(providerId, false, ArrayList(garage.garageFloors.map { ANPREnabledParking(it.id) })))
                            }
                        }

                        // Every changed plate is saved even after a failure; one failed save makes
                        // the whole result false.
                        val isSuccess = viewModel.save(plate)
                        if (!isSuccess) {
                            success = false
                        }
                    }
                    return success
                }
            }
        }

        // Navigation-arg plates are marked for this garage before any list from the parent
        // arrives.
        safeLet(garageViewModel.licensePlates?.toList(), garageViewModel.garage) { plates, garage -> applyGarageToPlates(plates, garage) }
        observeViewModel()
    }

    private fun applyGarageToPlates(licensePlates: List<PhoneLicensePlate>, garage: AnprGarageDB) {
        licensePlates.forEach { plate ->
            val existingProvider = plate.anpr.providers.firstOrNull { it.name == garage.providerId }
            if (existingProvider != null) {
                // The toggle starts from whether the plate's provider already allows this garage,
                // and false when no provider matches.
                plate.isEnabledForGarage = existingProvider.garageIsAllowed(garage)
            } else {
                plate.isEnabledForGarage = false
            }
        }
        updateLicensePlates(licensePlates)
    }

    private fun observeViewModel() {
        // Plates from the parent go straight to updateLicensePlates, keeping the
        // isEnabledForGarage values they arrive with.
        parentViewModel.anprPhoneLicensePlates.observe(viewLifecycleOwner) { plates ->
            plates?.let { onLicensePlatesChanged(it) }
        }

        parentViewModel.loading.observe(viewLifecycleOwner) { isRefreshing ->
            onRefreshingChanged(isRefreshing)
        }
    }

    private fun onLicensePlatesChanged(licensePlates: List<PhoneLicensePlate>) {
        updateLicensePlates(licensePlates)
    }

    private fun onRefreshingChanged(isRefreshing: Boolean) {
        binding.swipeRefreshLayout.isRefreshing = isRefreshing
    }

    private fun updateLicensePlates(licensePlates: List<PhoneLicensePlate>) {
        // The snapshot holds copy() results while the adapter gets the passed list, so save
        // compares the adapter's plates against values taken at load time.
        this.licensePlates = licensePlates.map { it.copy() }
        adapter.setPlates(licensePlates)
    }
}
