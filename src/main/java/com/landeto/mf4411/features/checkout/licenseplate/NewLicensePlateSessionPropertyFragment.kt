/*
 * Shows the vehicle (license plate) choice for a session and lets the user add a new one.
 * loadValue asks the view model to load either the value selected in the shared view model, by its
 * id, or a default, and then clears that selection. bindValue then renders either a placeholder
 * with a warning or the plate number, country and name. Results from the add-vehicle screen go
 * back into the view model's added-plate holder.
 */
package com.landeto.mf4411.features.checkout.licenseplate

import android.content.Context
import com.landeto.mf4411.domain.LicensePlate
import marlon.mobilefor_4411.R
import unnamed.AddLicensePlateContract
import unnamed.Country
import unnamed.LicensePlateSessionViewModel
import unnamed.SessionPropertyBinding
import unnamed.SessionPropertyFragment
import unnamed.SessionPropertyViewModel
import unnamed.c7
import unnamed.ic
import unnamed.sn2

class NewLicensePlateSessionPropertyFragment : SessionPropertyFragment<LicensePlate>() {

    // Resolved lazily from this fragment's own view model store and scope
    private val viewModel: LicensePlateSessionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        sn2.c(
            LicensePlateSessionViewModel::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            ic.a(this),
            null
        )
    }

    /**
     * Registered as a field initialiser because registerForActivityResult must be called before
     * the fragment is created. The callback hands the returned plate to the view model's
     * getAddedLicensePlate holder.
     */
    private val addVehicleLauncher: c7<Int> =
        registerForActivityResult(AddLicensePlateContract()) { licensePlate ->
            provideViewModel()
                .getAddedLicensePlate()
                .n(licensePlate)
        }

    override fun showEmptyValue(context: Context) {
        (getBinding() as SessionPropertyBinding?)?.sessionPropertyView?.apply {
            setValue(context.getString(R.string.add_new_vehicle))
            showPlaceholder()
        }
    }

    override fun provideViewModel(): LicensePlateSessionViewModel = viewModel

    /**
     * The check reads the selected value, but the load is keyed by getSelectedValueId.
     */
    override fun loadValue(context: Context) {
        if (getSharedViewModel().getSelectedValue() != null) {
            provideViewModel().load(context, getSharedViewModel().getSelectedValueId())
        } else {
            provideViewModel().load(context)
        }
        // Clearing after every load makes the next load fall back to the default unless something
        // is selected again.
        getSharedViewModel().setSelectedValue(null)
    }

    override fun getPropertyViewModel(): SessionPropertyViewModel = provideViewModel()

    override fun onAddClicked(context: Context) {
        addVehicleLauncher.a(1)
    }

    /**
     * A null vehicle shows the placeholder with the warning on. Any real plate turns the warning
     * off, and a missing name shows as an empty string.
     */
    override fun bindValue(context: Context, vehicle: LicensePlate?) {
        if (vehicle == null) {
            showEmptyValue(context)
            (getBinding() as SessionPropertyBinding?)?.sessionPropertyView?.setWarningEnabled(true)
        } else {
            (getBinding() as SessionPropertyBinding?)?.sessionPropertyView?.apply {
                setWarningEnabled(false)
                setLicensePlate(vehicle.number, Country.fromCode(vehicle.countryCode))
                setValue(vehicle.name ?: "")
            }
        }
    }
}
