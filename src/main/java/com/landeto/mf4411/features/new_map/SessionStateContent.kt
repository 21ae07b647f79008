/*
 * Picks the session area of the map screen from one flag. With no session, it shows the checkout
 * section. That section is built from the fragment's parking, customer, session and place state
 * and wired to the fragment's navigators. With an active session, it only listens for push
 * messages. Allowing notifications and receiving a push both raise the fragment's refresh counter
 * by one in the view lifecycle scope, so that work is cancelled once the fragment's view is
 * destroyed.
 */
package com.landeto.mf4411.features.new_map

import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import com.landeto.mf4411.domain.BundleDestination
import com.landeto.mf4411.domain.Customer
import com.landeto.mf4411.features.licenseplates.LicensePlateSelectionMode
import com.landeto.mf4411.features.licenseplates.LicensePlatesScreenContext
import com.landeto.mf4411.features.licenseplates.navigation.LicensePlatesNavigationInput
import com.landeto.mf4411.features.main.MainActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import marlon.mobilefor_4411.R
import unnamed.Active
import unnamed.FeatureFlag
import unnamed.Inactive
import unnamed.ParkingCheckoutSection
import unnamed.PushMessageEffect

class SessionStateContent(private val fragment: NewMapSessionFragment) {
    @Composable
    fun SessionContent(isSession: Boolean) {
        // False selects the checkout section, and true selects the push listener.
        if (!isSession) {
            Inactive(
                content = {
                    ParkingCheckoutSection(
                        parkingState = fragment.parkingState,
                        sheetViewModel = fragment.sheetViewModel,
                        customerState = fragment.customerState,
                        sessionState = fragment.sessionState,
                        selectedPlaceNameState = fragment.selectedPlaceState,
                        onAddVehicle = {
                            if (FeatureFlag.TOLLING_LICENSEPLATE_SCREENS_REFACTOR.isEnabled()) {
                                // When no customer is available, the overview opens with an empty
                                // customer number.
                                val customer = fragment.mainViewModel.customer.f() as Customer?
                                val customerNumber = customer?.number ?: ""
                                fragment.parkingLocationSheetNavigator.launch(
                                    LicensePlatesNavigationInput.Overview(
                                        LicensePlatesScreenContext.EASY,
                                        customerNumber,
                                        LicensePlateSelectionMode.PICK,
                                        false
                                    )
                                )
                            } else {
                                // Without the flag, adding a vehicle goes through the tab
                                // navigator instead of the license plate screens.
                                fragment.tabNavigator.launch(1)
                            }
                        },
                        onAddPaymentMethod = {
                            MainActivity.setBundleDestination(BundleDestination.PAYMENT)
                            fragment.mainViewModel.selectedTab.n(R.id.account_tab)
                        },
                        onOpenHistory = {
                            fragment.homeNavigator.launch(0)
                        },
                        onNotificationsAllow = {
                            fragment.viewLifecycleOwner.lifecycleScope.launch {
                                // update is an atomic read-modify-write on the flow, so increments
                                // from here and from push messages are not lost to each other.
                                fragment.incrementRefreshCounter.update { it + 1 }
                            }
                        },
                        onNotificationsDismiss = { fragment.launchNotificationsPermission() }
                    )
                }
            )
        } else {
            // In an active session no checkout UI is shown.
            Active(content = {
                PushMessageEffect(
                    onMessage = {
                        fragment.viewLifecycleOwner.lifecycleScope.launch {
                            // Each push message raises the same counter that allowing
                            // notifications does.
                            fragment.incrementRefreshCounter.update { it + 1 }
                        }
                    }
                )
            })
        }
    }
}
