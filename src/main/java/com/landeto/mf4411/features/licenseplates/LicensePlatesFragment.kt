package com.landeto.mf4411.features.licenseplates

import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.navArgs
import com.landeto.mf4411.custom_view.Notification
import com.landeto.mf4411.domain.BundleDestination
import com.landeto.mf4411.features.licenseplates.navigation.LicensePlatesNavigationInput
import com.landeto.mf4411.features.main.MainActivity
import kotlinx.coroutines.launch
import marlon.mobilefor_4411.R
import org.koin.android.ext.android.inject
import unnamed.AppTheme
import unnamed.BaseComposeNavFragment
import unnamed.LicensePlatesFragmentArgs
import unnamed.MainViewModel
import unnamed.NoCustomTheme
import unnamed.PlateRepository
import unnamed.licensePlatesGraph
import unnamed.toPalette

class LicensePlatesFragment : BaseComposeNavFragment() {

    private val navArgs: LicensePlatesFragmentArgs by navArgs()
    /**
     * Activity-scoped, so a notification set here outlives this fragment's view.
     */
    private val viewModel: MainViewModel by activityViewModels()
    private val repository: PlateRepository by inject()

    @Composable
    override fun Content(content: @Composable () -> Unit) {
        // The theme palette comes from the screen context in the navigation arguments.
        val palette = navArgs.input.screenContext.toPalette()

        AppTheme(palette = palette) {
            content()
        }
    }

    override fun getCustomTheme(): Any = NoCustomTheme

    override fun createNavGraph(navController: NavController): NavGraphBuilder.() -> Unit {
        return {
            licensePlatesGraph(
                input = LicensePlatesNavigationInput.from(navArgs.input),
                customTheme = currentTheme,
                onSubmitPlate = {
                    viewLifecycleOwner.lifecycleScope.launch {
                        repository.addPlate(it)
                    }
                },
                onSubmitPosition = { currentIndex, destinationIndex ->
                    viewLifecycleOwner.lifecycleScope.launch {
                        // The pair is built destination first, current second, the reverse of the
                        // callback's parameter order.
                        repository.updatePositions(destinationIndex to currentIndex)
                    }
                },
                onCreateConfirmation = {
                    viewModel.notifications.value = Notification(
                        type = Notification.NotificationType.SUCCESS,
                        title = getString(R.string.pro_account_plates_create_vehicle_offstreet_confirmation_title),
                        message = getString(R.string.pro_account_plates_create_vehicle_offstreet_update_description)
                    )
                },
                onDeleteConfirmation = {
                    viewModel.notifications.value = Notification(
                        type = Notification.NotificationType.SUCCESS,
                        title = getString(R.string.pro_account_plates_delete_vehicle_offstreet_confirmation_title),
                        message = getString(R.string.pro_account_plates_delete_vehicle_offstreet_confirmation_description)
                    )
                },
                onAddPlateClicked = {
                    requireContext().startActivity(MainActivity.createIntent(requireContext(), BundleDestination.PAYMENT))
                }
            )
        }
    }

    /**
     * Reset before super so other screens sharing this activity window don't keep the resize mode
     * after this one stops being resumed; the call is skipped if the fragment has no activity.
     */
    override fun onPause() {
        val window = activity?.window
        window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )
        super.onPause()
    }

    /**
     * While resumed, the window resizes for the soft keyboard instead of covering the content.
     */
    override fun onResume() {
        super.onResume()

        val window = activity?.window
        window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }
}
