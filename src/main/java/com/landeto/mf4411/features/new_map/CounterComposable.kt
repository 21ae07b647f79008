/*
 * Shows the counter action button, built from the fragment's parking and tariffs view models, only
 * while the parking UI state is not residential; each press increments the fragment's counterFlow.
 */
package com.landeto.mf4411.features.new_map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.CounterActionButton

public class CounterComposable(private val fragment: NewMapSessionFragment) {
    @Composable
    public fun RenderContent() {
        val uiState by fragment.parkingViewModel.uiState.collectAsState()
        if (!uiState.isResidentialParking) {
            CounterActionButton(
                fragment.parkingViewModel,
                fragment.tariffsViewModel
            ) {
                // Tied to the view lifecycle, so the update is cancelled once the fragment's view
                // is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.counterFlow.update { it + 1 }
                }
            }
        }
    }
}
