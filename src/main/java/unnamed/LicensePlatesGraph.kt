/*
 * Builds a nested navigation graph with three license-plate destinations: an overview list, a
 * detail screen that adds or edits a plate, and a phone number picker hosted as a fragment. When
 * its route appears, each destination reports its title, and the first two also report a color
 * pair, to the host through the optional callbacks. Results come back through each back stack
 * entry's saved state handle under "navigationCommand_result". The picker sends a
 * PhonesFragmentResult with BackWithResult, which the detail screen forwards to its view model.
 * View models are scoped to their own entries and receive the shared navigationManager.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.rememberFragmentState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.toRoute
import com.landeto.mf4411.features.licenseplates.LicensePlatesScreenContext
import com.landeto.mf4411.features.profile.pro.phonenumbers.list.PhonesFragment
import com.landeto.mf4411.features.profile.pro.phonenumbers.list.PhonesFragmentResult
import marlon.mobilefor_4411.R
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * onStringResult and onCountsChanged are nullable, but the EASY overview and both detail branches
 * throw IllegalStateException when the one they need is null.
 */
fun NavGraphBuilder.licensePlatesGraph(
    startDestination: NavigationRoute,
    onStringResult: ((String) -> Unit)? = null,
    onCountsChanged: ((Int, Int) -> Unit)? = null,
    navigationManager: NavigationManager,
    onPlateSelected: ((PhoneLicensePlate) -> Unit)? = null,
    onLicensePlateSaved: () -> Unit,
    onLicensePlateDeleted: () -> Unit,
    onNavigateToPaymentMethods: () -> Unit
) {
    navigation<LicensePlatesGraphRoute>(startDestination) {
        composable<LicensePlatesOverviewRoute> { backStackEntry ->
            val route = backStackEntry.toRoute<LicensePlatesOverviewRoute>()

            val titleVehicles = stringResource(R.string.your_vehicles)
            val titleProAccountPlates = stringResource(R.string.pro_account_plates_overview_title)

            // Keyed on route.context, so the pair is recomputed only when the context changes; its
            // two Int values go to onCountsChanged.
            val backgroundColor by remember(route.context) {
                mutableStateOf(route.context.toColorPair())
            }

            LaunchedEffect(route) {
                // EASY reports both the title and the color pair, while PRO reports only its title
                // and never calls onCountsChanged.
                when (route.context) {
                    LicensePlatesScreenContext.EASY -> {
                        // invoke returns Unit, which is non-null, so the elvis branch runs only
                        // when the callback itself is null; that makes the callback mandatory
                        // here.
                        onStringResult?.invoke(titleVehicles)
                            ?: error("onStringResult is required for LicensePlatesScreenContext.OVERVIEW")

                        onCountsChanged?.invoke(backgroundColor.first, backgroundColor.second)
                            ?: error("onCountChanged is required for LicensePlatesScreenContext.OVERVIEW")
                    }

                    LicensePlatesScreenContext.PRO -> {
                        onStringResult?.invoke(titleProAccountPlates)
                            ?: error("onStringResult is required for LicensePlatesScreenContext.PRO_ACCOUNT_PLATES_OVERVIEW")
                    }
                }
            }

            // Handle the plate saved/deleted result
            val result: LicensePlateResultType? =
                backStackEntry.savedStateHandle.get<Any?>("navigationCommand_result") as? LicensePlateResultType

            // True only for SAVED or DELETED; a null result gives false. The value is passed to
            // the screen as showEmptyState.
            val shouldObserveResult by remember(result) {
                mutableStateOf(
                    (result == LicensePlateResultType.LICENSEPLATE_SAVED )
                        || (result == LicensePlateResultType.LICENSEPLATE_DELETED)
                )
            }

            // Keyed on result, so each callback fires once per distinct value and does not repeat
            // on recomposition with the same result.
            LaunchedEffect(result) {
                when (result) {
                    null -> { /* no-op */
                    }

                    LicensePlateResultType.LICENSEPLATE_SAVED -> onLicensePlateSaved()
                    LicensePlateResultType.LICENSEPLATE_DELETED -> onLicensePlateDeleted()
                }
            }

            // Using backStackEntry as the store owner ties the view model's lifetime to this
            // destination entry rather than to the activity.
            val viewModel: LicensePlatesOverviewViewModel =
                koinViewModel(viewModelStoreOwner = backStackEntry) { parametersOf(navigationManager) }
            LicensePlatesOverviewScreen(
                viewModel = viewModel,
                onNavigate = onPlateSelected,
                showEmptyState = shouldObserveResult
            )
        }

        composable<LicensePlateDetail> { backStackEntry ->
            val licensePlateDetailViewModel: LicensePlateDetailViewModel =
                koinViewModel(viewModelStoreOwner = backStackEntry) { parametersOf(navigationManager) }
            val route = backStackEntry.toRoute<LicensePlateDetail>()

            val titleEditVehicle = stringResource(R.string.edit_vehicle)
            val titleAddVehicle = stringResource(R.string.add_vehicle)

            val backgroundColor by remember(route.context) {
                mutableStateOf(route.context.toColorPair())
            }

            LaunchedEffect(route) {
                // A route without a plate id adds a plate, one with an id edits it.
                when (route.plateId.isNullOrEmpty()) {
                    true -> {
                        // Both branches report the same color pair; only the title and the error
                        // text differ.
                        onCountsChanged?.invoke(backgroundColor.first, backgroundColor.second)
                            ?: error("onCountChanged is required for LicensePlatesScreenContext.ADD_LICENSEPLATE")

                        onStringResult?.invoke(titleAddVehicle)
                            ?: error("onStringResult is required for LicensePlatesScreenContext.ADD_LICENSEPLATE")
                    }

                    false -> {
                        onCountsChanged?.invoke(backgroundColor.first, backgroundColor.second)
                            ?: error("onCountChanged is required for LicensePlatesScreenContext.EDIT_LICENSEPLATE")

                        onStringResult?.invoke(titleEditVehicle)
                            ?: error("onStringResult is required for LicensePlatesScreenContext.EDIT_LICENSEPLATE")
                    }
                }
            }

            // The safe cast turns a missing value or a value of any other type into null.
            val result =
                backStackEntry.savedStateHandle.get<Any?>("navigationCommand_result") as? PhonesFragmentResult

            // The result is logged at error level, and a non-null result is passed to the view
            // model as an OnPhoneSelected event carrying its phoneDetails.
            LaunchedEffect(result) {
                Logger.e("Unpack result: $result")
                if (result != null) {
                    licensePlateDetailViewModel.handleEvent(ParkingEvent.OnPhoneSelected(result.phoneDetails))
                }
            }

            LicensePlatesContent(
                viewModel = licensePlateDetailViewModel,
                onNavigateToPaymentMethods = onNavigateToPaymentMethods
            )
        }

        composable<PhoneNumberSelection> { backStackEntry ->
            val route = backStackEntry.toRoute<PhoneNumberSelection>()
            val title = stringResource(id = R.string.pro_account_menu_item_phones)
            LaunchedEffect(route) {
                // Unlike the other destinations, a null onStringResult is silently skipped here
                // instead of raising an error.
                onStringResult?.invoke(title)
            }

            // Keeps the fragment's saved state across recompositions of this destination.
            val navState = rememberFragmentState()

            // System back is routed through navigationManager instead of the default pop, so it
            // uses the same command path as the rest of the graph.
            BackHandler {
                navigationManager.navigate(NavigationCommand.Back)
            }

            // The fragment gets the route's mode and a flag telling it that Compose hosts it.
            val arguments = bundleOf("key_mode" to route.mode,
                "key_is_compose_fragment" to true)

            // onUpdate re-registers the selection callback each time it runs, so the fragment
            // always holds a callback from the current composition.
            AndroidFragment<PhonesFragment>(
                modifier = Modifier,
                fragmentState = navState,
                arguments = arguments,
                onUpdate = { fragment ->
                    fragment.setDetailsCallback { selectedPhone ->
                        Logger.e("Phone details selected: $selectedPhone")
                        // The selection is wrapped in the same PhonesFragmentResult type that the
                        // detail destination reads back from its saved state handle.
                        navigationManager.navigate(NavigationCommand.BackWithResult(PhonesFragmentResult(selectedPhone)))
                    }
                },
            )

        }
    }
}
