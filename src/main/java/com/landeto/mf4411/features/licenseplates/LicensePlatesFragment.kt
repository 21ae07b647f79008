/*
 * Hosts the license plate screens as a Compose navigation graph inside a fragment, taking the
 * start screen and colour palette from its navigation arguments. createNavGraph keeps the graph's
 * NavController and wires the screens' callbacks to the activity-shared MainViewModel (toolbar
 * title, success notifications) or to launching the payment methods screen. While the view is
 * started, navigation commands sent by the screens through the NavigationManager are applied to
 * that controller. The window's soft-input mode is set to resize while the fragment is resumed and
 * to adjust-nothing when it pauses.
 */
package com.landeto.mf4411.features.licenseplates

import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import android.os.Bundle
import android.view.View
import com.landeto.mf4411.custom_view.Notification2
import com.landeto.mf4411.domain.BundleDestination
import com.landeto.mf4411.features.licenseplates.navigation.LicensePlatesNavigationInput.Companion.toNavigationArgs
import com.landeto.mf4411.features.main.MainActivity
import kotlinx.coroutines.launch
import marlon.mobilefor_4411.R
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.core.annotation.KoinExperimentalAPI
import unnamed.AppTheme
import unnamed.BaseComposeNavFragment
import unnamed.LicensePlatesFragmentArgs
import unnamed.LicensePlatesGraphRoute
import unnamed.MainViewModel
import unnamed.NavigationCommandCollector
import unnamed.NavigationManager
import unnamed.ProvidePalette
import unnamed.licensePlatesGraph
import unnamed.toPalette

class LicensePlatesFragment : BaseComposeNavFragment() {

    /**
     * Its input supplies both the palette's screen context and the graph's start destination.
     */
    private val navArgs: LicensePlatesFragmentArgs by navArgs()
    /**
     * Scoped to the host activity, so the toolbar title and notification written here are seen by
     * the activity and its other fragments.
     */
    private val viewModel: MainViewModel by activityViewModels()

    /** The screens' navigation requests, applied to the graph's NavController while started. */
    private val navigationManager = NavigationManager()
    /**
     * Null until createNavGraph runs; commands collected before then, or when the controller is
     * not a NavHostController, are skipped by the safe cast.
     */
    private var navController: NavController? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so collection ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled on stop and restarted on start, so commands are only applied
            // to a visible view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each command gets a collector that is also given a way to pop this fragment off
                // the outer back stack.
                navigationManager.commands.collect { command ->
                    (navController as? NavHostController)?.let { controller ->
                        NavigationCommandCollector(controller) { findNavController().popBackStack() }.emit(command)
                    }
                }
            }
        }
    }

    @OptIn(KoinExperimentalAPI::class)
    @Composable
    override fun Content(content: @Composable () -> Unit) {
        // The palette follows the screen context passed in the arguments.
        val palette = navArgs.input.screenContext.toPalette()

        ProvidePalette(palette) {
            AppTheme {
                // The screens resolve their view models from the app's current Koin.
                KoinAndroidContext { content() }
            }
        }
    }

    override fun startDestination(): Any = LicensePlatesGraphRoute

    override fun createNavGraph(navController: NavController): NavGraphBuilder.() -> Unit {
        // Stored so the command collector in onViewCreated can drive this graph.
        this.navController = navController
        return {
            licensePlatesGraph(
                startDestination = navArgs.input.toNavigationArgs(),
                onStringResult = { title -> viewModel.toolbarTitle.value = title },
                // The account tab keeps the app's toolbar colours.
                onCountsChanged = { _, _ -> },
                navigationManager = navigationManager,
                onLicensePlateSaved = {
                    viewModel.notification.value = Notification2(
                        Notification2.NotificationType.SUCCESS,
                        getString(R.string.pro_account_plates_create_vehicle_offstreet_confirmation_title),
                        getString(R.string.pro_account_plates_create_vehicle_offstreet_update_description)
                    )
                },
                onLicensePlateDeleted = {
                    viewModel.notification.value = Notification2(
                        Notification2.NotificationType.SUCCESS,
                        getString(R.string.pro_account_plates_delete_vehicle_offstreet_confirmation_title),
                        getString(R.string.pro_account_plates_delete_vehicle_offstreet_confirmation_description)
                    )
                },
                onNavigateToPaymentMethods = {
                    requireContext().startActivity(MainActivity.createIntent(requireContext(), BundleDestination.PAYMENT))
                }
            )
        }
    }

    override fun onPause() {
        // The window is null once the fragment is detached from its activity, in which case the
        // mode is left unchanged.
        val window = activity?.window
        window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )
        super.onPause()
    }

    /**
     * With adjust-resize, the window shrinks when the keyboard opens so input fields stay visible.
     */
    override fun onResume() {
        super.onResume()

        val window = activity?.window
        window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }
}
