/*
 * Hosts a child EditLicensePlateFragment for adding or editing a "pro" customer's vehicle plate,
 * and handles its callbacks as its EditLicensePlateListener. When the view is created it sets up
 * the child, passes it the plate from the navigation arguments and sets the toolbar title in the
 * activity-scoped MainViewModel. Opening the phone picker sets a companion flag, so the rebuilt
 * view on return does not reload the plate from the arguments. onResume then hands any picked
 * PhoneDetails to the child. A finished action posts a success notification and navigates up.
 */
package com.landeto.mf4411.features.profile.pro.licenseplates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.landeto.mf4411.custom_view.Notification2
import com.landeto.mf4411.domain.LicensePlate
import com.landeto.mf4411.domain.PhoneDetails
import com.landeto.mf4411.features.licenseplates.edit.EditLicensePlateFragment
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModel2
import unnamed.BaseViewModelFragment
import unnamed.EditLicensePlateListener
import unnamed.MainViewModel
import unnamed.ProEditLicensePlateBinding
import unnamed.ProEditLicensePlateFragmentArgs
import unnamed.findPhoneDetails
import unnamed.navigateSafelyDirections

class ProEditLicensePlateFragment :
    BaseViewModelFragment<BaseViewModel2, ProEditLicensePlateBinding>(),
    EditLicensePlateListener {

    private var editFragment: EditLicensePlateFragment? = null
    private val ownerViewModel: MainViewModel by activityViewModels()

    val args: ProEditLicensePlateFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The child is found by tag; if the layout lacks it, every later call on editFragment is
        // skipped by the safe calls.
        editFragment =
            childFragmentManager.findFragmentByTag("edit_license_plate_fragment") as? EditLicensePlateFragment

        editFragment?.let {
            it.setCustomerType("pro")
            it.setListener(this)
        }
        // The flag is used up once: the first view creation after the picker resets it, so a later
        // fresh visit loads the arguments again.
        if (skipPlateLoad) {
            skipPlateLoad = false
        } else {
            pendingLicensePlate = args.licensePlate
            pendingLicensePlate?.let { editFragment?.setLicensePlate(it) }
        }
        // Update mode depends only on whether a plate was passed, not on the flag, so it is
        // applied again even when loading is skipped.
        editFragment?.setUpdateMode(args.licensePlate != null)
        ownerViewModel.toolbarTitle.value =
            if (args.licensePlate == null) getString(R.string.add_vehicle) else getString(R.string.edit_vehicle)
    }

    /**
     * Stores the child's latest edited plate in the companion field.
     */
    override fun onPlateUpdated(updatedLicenePlate: LicensePlate) {
        pendingLicensePlate = updatedLicenePlate
    }

    override fun onPhonePickerClick() {
        // This must happen before navigating, because the view is created again when the picker
        // returns.
        skipPlateLoad = true
        val action =
            ProAddLicensePlateFragmentDirections.actionToPhones()
                .setMode(1)
        findNavController().navigateSafelyDirections(action)
    }

    /**
     * Action 0 posts the update confirmation and 1 the delete confirmation; any other value posts
     * nothing, but every value still navigates up.
     */
    override fun onActionSelected(action: Int) {
        // Without a context no notification is posted, yet the navigation below still runs.
        context?.let { context ->
            when (action) {
                0 -> {
                    ownerViewModel.notification.value = Notification2(
                        Notification2.NotificationType.SUCCESS,
                        context.getString(R.string.pro_account_plates_create_vehicle_offstreet_confirmation_title),
                        context.getString(R.string.pro_account_plates_create_vehicle_offstreet_update_description)
                    )
                }
                1 -> {
                    ownerViewModel.notification.value = Notification2(
                        Notification2.NotificationType.SUCCESS,
                        context.getString(R.string.pro_account_plates_delete_vehicle_offstreet_confirmation_title),
                        context.getString(R.string.pro_account_plates_delete_vehicle_offstreet_confirmation_description)
                    )
                }
                else -> {}
            }
        }
        findNavController().navigateUp()
    }

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ProEditLicensePlateBinding {
        return ProEditLicensePlateBinding.inflate(layoutInflater, container, false)
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? {
        return null
    }

    override val viewModel: BaseViewModel2 by viewModel()

    override fun onResume() {
        super.onResume()

        // Runs on every resume; found phone details go to the child with the second argument true.
        findPhoneDetails<PhoneDetails>()?.let { phoneDetails ->
            editFragment?.updatePhoneDetails(phoneDetails, true)
        }
    }

    companion object {
        // Set before opening the phone picker so the plate is not reloaded from the arguments on return.
        private var skipPlateLoad: Boolean = false
        /**
         * Companion fields are shared by all instances and outlive the view, so the flag and this
         * plate persist across view recreation.
         */
        private var pendingLicensePlate: LicensePlate? = null
    }
}
