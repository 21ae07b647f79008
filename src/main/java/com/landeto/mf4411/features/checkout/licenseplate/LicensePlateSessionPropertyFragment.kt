/*
 * Shows and changes a session's vehicle in a property row. loadInitialData asks the view model for
 * the preferred vehicle, passing the pending plate number from the shared view model when a plate
 * is pending, and then clears the pending plate. refreshState opens one of two vehicle pickers
 * depending on a feature flag, and the result from either picker is written to the view model's
 * preferred vehicle. showProperty renders a plate as its number and name, or shows the add-vehicle
 * placeholder with a warning when there is none.
 */
package com.landeto.mf4411.features.checkout.licenseplate

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import com.landeto.mf4411.domain.LicensePlate
import com.landeto.mf4411.features.licenseplates.LicensePlateSelectionMode
import com.landeto.mf4411.features.licenseplates.LicensePlatesPickerActivity
import com.landeto.mf4411.features.licenseplates.LicensePlatesScreenContext
import com.landeto.mf4411.features.licenseplates.navigation.LicensePlatesNavigationInput
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModel
import unnamed.FeatureFlag
import unnamed.LicensePlateSessionPropertyViewModel
import unnamed.PickLicensePlateContract
import unnamed.SessionPropertyFragment
import unnamed.toLicensePlate

class LicensePlateSessionPropertyFragment : SessionPropertyFragment<LicensePlateSessionPropertyViewModel, LicensePlate>() {
    override val viewModel: LicensePlateSessionPropertyViewModel by viewModel()
    override val baseViewModel: BaseViewModel
        get() = viewModel
    override val iconResId = R.drawable.ic_car

    /**
     * Passed unchanged to the newer picker; this class never reassigns it.
     */
    private var screenContext = LicensePlatesScreenContext.EASY

    /**
     * Both launchers are registered up front, since registering later is not allowed. The feature
     * flag only decides which one is launched. The vehicle list opens in pick mode (1).
     */
    private val plateLauncher: ActivityResultLauncher<Int> = registerForActivityResult(PickLicensePlateContract()) {
        viewModel.preferredVehicle.value = it
    }

    private val pickerLauncher: ActivityResultLauncher<LicensePlatesNavigationInput> =
        registerForActivityResult(LicensePlatesPickerActivity.PickerContract()) {
            // A null result sets the preferred vehicle to null.
            viewModel.preferredVehicle.value = it?.toLicensePlate()
        }

    override fun refreshState(context: Context) {
        if (FeatureFlag.TOLLING_LICENSEPLATE_SCREENS_REFACTOR.isEnabled()) {
            val customer = sharedViewModel.getCustomer().value
            // With no customer, or a customer without a number, nothing is launched and the tap
            // has no effect.
            if (customer != null) {
                customer.number?.let { sapId ->
                    pickerLauncher.launch(
                        LicensePlatesNavigationInput.Overview(
                            screenContext,
                            sapId,
                            LicensePlateSelectionMode.PICK,
                            false
                        )
                    )
                }
            }
        } else {
            plateLauncher.launch(1)
        }
    }

    override fun showProperty(context: Context, property: LicensePlate?) {
        if (property == null) {
            setPlaceholder(context)
            binding?.sessionPropertyView?.setWarningEnabled(true)
        } else {
            binding?.sessionPropertyView?.let { view ->
                view.setWarningEnabled(false)
                view.setLabel(property.number)
                // A plate without a name shows an empty value under its number.
                view.setValue(property.name ?: "")
            }
        }
    }

    override fun setPlaceholder(context: Context) {
        binding?.sessionPropertyView?.run {
            setValue(context.getString(R.string.add_new_vehicle))
            // Clearing the label removes a plate number left from an earlier showProperty call.
            setLabel("")
        }
    }

    override fun loadInitialData(context: Context) {
        val previouslySelectedPlate = sharedViewModel.getPendingLicensePlate()
        if (previouslySelectedPlate != null) {
            // The pending plate object is only checked for null; the lookup itself uses the
            // pending plate number.
            viewModel.getPreferredVehicle(context, sharedViewModel.getPendingLicensePlateNumber())
        } else {
            viewModel.getPreferredVehicle(context)
        }
        // Cleared after either branch, so a pending plate is used only once.
        sharedViewModel.setPendingLicensePlate(null)
    }
}
