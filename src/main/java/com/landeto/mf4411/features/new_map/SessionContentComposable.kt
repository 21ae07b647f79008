/*
 * Builds the checkout bottom sheet's start-button area from the fragment's view models. It
 * collects parking UI state, tooltip and tariff flags from StateFlows, customer and license plate
 * from LiveData, and the main loading state, then passes them with callbacks to
 * CheckoutBottomSheetStartButtonContainer. The callbacks write step values and a counter into the
 * fragment's flows, move the bottom sheet between expanded, collapsed and hidden, forward tariff
 * clicks, and start a parking session.
 */
package com.landeto.mf4411.features.new_map

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.lifecycleScope
import com.landeto.mf4411.domain.Customer
import com.landeto.mf4411.domain.LicensePlate
import com.landeto.mf4411.domain.parking.ParkingLocation
import com.landeto.mf4411.domain.parking.Partner
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.CheckoutBottomSheetStartButtonContainer
import unnamed.TariffsEvent
import unnamed.combine

public class SessionContentComposable(private val fragment: NewMapSessionFragment, private val view: View) {
    @Composable
    public fun RenderContent() {
        val uiState by fragment.parkingViewModel.uiState.collectAsState()
        val tooltipState by fragment.tariffsViewModel.tooltipState.collectAsState()
        val tariffsFlags by fragment.tariffsViewModel.tariffsFlags.collectAsState()
        // observeAsState begins with the LiveData's current value, which may be null; a null
        // customer or plate blocks start unless parking is residential.
        val customerState by fragment.customerViewModel.customer.observeAsState()
        val licensePlateState by fragment.licensePlateViewModel.licensePlate.observeAsState()
        val loading by fragment.getMainViewModel().loadingState

        // In isStartEnabled, && binds tighter than ||, so residential parking enables start even
        // while loading; otherwise, for example with customer and plate present but loading true,
        // start is disabled.
        CheckoutBottomSheetStartButtonContainer(
            uiState = uiState,
            tooltipState = tooltipState,
            isLoading = loading,
            isStartEnabled = uiState.isResidentialParking || customerState != null && licensePlateState != null && !loading,
            onStepIndexChanged = { index: Int ->
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.stepIndexFlow.update { index }
                    // StateFlow drops equal values, so re-reporting the same index emits nothing,
                    // while this increment always changes the counter.
                    fragment.counterFlow.update { it + 1 }
                }
            },
            showTariffs = tariffsFlags,
            onExpand = {
                fragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            },
            onStepSelected = { index: Int ->
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.selectedStepFlow.update { index }
                    // Same pairing as for step index changes: the selection is stored first, then
                    // the counter is bumped.
                    fragment.counterFlow.update { it + 1 }
                }
            },
            onTariffsClick = {
                fragment.tariffsViewModel.onEvent(TariffsEvent.Clicked)
            },
            onStartClick = {
                // Only starts a session when partner, location, customer and plate are all present
                combine(
                    uiState.selectedPartner,
                    uiState.selectedLocation,
                    fragment.customerViewModel.customer.value,
                    fragment.licensePlateViewModel.licensePlate.value
                ) { partner: Partner, parkingLocation: ParkingLocation, billingCustomer: Customer, selectedPlate: LicensePlate ->
                    fragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED

                    // The sheet is collapsed just before this call; labels fall back to an empty
                    // list when labelsViewModel has none, and only their text is sent.
                    fragment.startParkingSession(
                        view.context,
                        parkingLocation.b2cCode,
                        selectedPlate.number,
                        billingCustomer.number,
                        billingCustomer.type,
                        uiState.dayTicketEnabled,
                        uiState.freeSessionEnabled,
                        uiState.freeSessionOnly,
                        (fragment.labelsViewModel.labels.value ?: ArrayList()).map { it.text },
                        partner.country,
                        uiState.pmrEnabled,
                        partner.id,
                    )

                    // Saved only after startParkingSession returns inside the same block, so the
                    // remembered plate is the one just used.
                    SharedPrefUtil.LAST_USED_LICENSE_PLATE.saveString(fragment.requireContext(), selectedPlate.number)
                }
            },
            onHide = {
                fragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            },
        )
    }
}
