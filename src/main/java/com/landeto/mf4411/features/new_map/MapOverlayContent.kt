/*
 * Draws the overlay above the map. It reads LiveData from the fragment's view model and StateFlows
 * from the fragment and its sheet view model as Compose state. Two effects push changes back: one
 * selects a partner for the chosen parking location, the other copies the map state into the sheet
 * view model. The layout then shows the parking location sheet, or a spacer that keeps the same
 * total vertical space.
 */
package com.landeto.mf4411.features.new_map

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import unnamed.ParkingLocationSheet
import unnamed.ScreenUtils

class MapOverlayContent(private val fragment: NewMapSessionFragment) {

    @Composable
    fun Content() {
        val mapState by fragment.viewModel.mapState.observeAsState()
        val parkingLocation by fragment.viewModel.selectedParkingLocation.observeAsState()
        val selectedPartner by fragment.viewModel.selectedPartner.observeAsState()

        // Runs again whenever the location or partner changes, but selects the location's partner
        // only while no partner is chosen, so an existing choice is never replaced.
        LaunchedEffect(parkingLocation, selectedPartner) {
            // A delegated property can't be smart-cast, so it is copied into a local val before
            // the null check.
            val location = parkingLocation
            if (location != null && selectedPartner == null) {
                fragment.viewModel.selectPartner(location.partnerId)
            }
        }
        // Every new map state is forwarded, null included.
        LaunchedEffect(mapState) { fragment.sheetViewModel.setMapState(mapState) }

        val isTwoPartnersLocation by fragment.sheetViewModel.sheetVisible.collectAsState()
        val parkingBottomInset by fragment.bottomPadding.collectAsState()
        val parkingPadding by fragment.sheetPadding.collectAsState()

        // The pixel value is converted again only when the collected inset changes.
        val bottomInsetPixels = remember(parkingBottomInset) {
            mutableStateOf(ScreenUtils.pxToDp(parkingBottomInset).dp)
        }
        val paddingDp = remember(parkingPadding) {
            mutableStateOf(ScreenUtils.pxToDp(parkingPadding).dp)
        }
        // Keyed on both dp values so the sum follows either one, for example 24dp plus 16dp gives
        // a 40dp spacer.
        val topInsetPixels = remember(bottomInsetPixels.value, paddingDp.value) {
            mutableStateOf(bottomInsetPixels.value + paddingDp.value)
        }

        val location = parkingLocation
        // A residential location, a missing location or a hidden sheet all fall through to the
        // spacer.
        if (isTwoPartnersLocation && location != null && !location.isResidentialParking) {
            ParkingLocationSheet(
                viewModel = fragment.sheetViewModel,
                bottomInset = paddingDp.value,
                sheetTopInset = bottomInsetPixels.value
            )
        } else {
            Spacer(Modifier.height(topInsetPixels.value))
        }
    }
}
