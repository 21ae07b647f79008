/*
 * Hosts the tolling feature's Compose navigation graph inside a fragment, wrapped in a scaffold
 * without an app bar. The customer number from the fragment arguments is converted to a tolling
 * route and handed to TollingNavGraph, and it is also forwarded when the graph asks to open
 * license plates. While the screen is resumed, the main activity's toolbar shows an info action
 * that sends an event to the Koin view model. The action is removed again on pause.
 */
package com.landeto.mf4411.features.tolling

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.landeto.mf4411.features.licenseplates.LicensePlateSelectionMode
import com.landeto.mf4411.features.licenseplates.LicensePlatesScreenContext
import com.landeto.mf4411.features.licenseplates.navigation.LicensePlatesNavigationInput
import com.landeto.mf4411.features.main.MainActivity
import com.landeto.mf4411.features.tolling.navigation.TollingNavigationInput.Companion.toDestination
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseComposeNavFragment
import unnamed.ScaffoldDefaults
import unnamed.SheetEvent
import unnamed.TollRoadsOverviewViewModel
import unnamed.TollingInputViewModel
import unnamed.TollingNavGraph
import unnamed.TollingRootDestination
import unnamed.TollingScaffold
import unnamed.navigateSafelyDirections

class TollingFragment : BaseComposeNavFragment() {

    /**
     * Fragment arguments are parsed lazily on first access, and their input supplies the customer
     * number for both the graph route and the license plates navigation.
     */
    private val inputViewModel by navArgs<TollingInputViewModel>()

    /**
     * Koin-provided view model that is shared by the navigation graph and the toolbar info
     * handler.
     */
    private val viewModel by viewModel<TollRoadsOverviewViewModel>()

    @Composable
    override fun Content(content: @Composable () -> Unit) {
        TollingScaffold(
            layoutConfig = ScaffoldDefaults.noAppBar(),
            content = {
                content()
            }
        )
    }

    override fun startDestination(): Any = TollingRootDestination

    override fun createNavGraph(navController: NavController): NavGraphBuilder.() -> Unit = {
        TollingNavGraph(
            inputViewModel.input.toDestination(),
            viewModel,
        ) {
            // The graph invokes this callback to leave Compose navigation for the separate license
            // plates fragment.
            navigateToLicensePlates()
        }
    }

    private fun navigateToLicensePlates() {
        // Opens the license plates overview in EASY context and DEFAULT selection mode, using the
        // same customer number this screen received.
        findNavController().navigateSafelyDirections(
            TollingFragmentDirections.actionTollingFragmentToLicensePlatesFragment(
                LicensePlatesNavigationInput.Overview(
                    LicensePlatesScreenContext.EASY,
                    inputViewModel.input.customerNumber,
                    LicensePlateSelectionMode.DEFAULT,
                    false,
                ),
            ),
        )
    }

    private fun onInfoClicked() {
        viewModel.onEvent(SheetEvent.InfoClicked)
    }

    /**
     * The action is cleared before super.onPause so the shared toolbar does not keep an info
     * button that points at this screen.
     */
    override fun onPause() {
        (activity as? MainActivity)?.let { activity ->
            activity.clearToolbarAction()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Shows the info icon in the main toolbar while this screen is visible
        (activity as? MainActivity)?.let { activity ->
            activity.showToolbarAction(
                R.drawable.ic_info_white,
                {
                    onInfoClicked()
                },
            )
        }
    }
}
