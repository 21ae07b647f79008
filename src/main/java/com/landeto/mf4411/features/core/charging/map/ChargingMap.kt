/*
 * A map view that shows charging locations as markers and is driven by a ChargingOrchestrator
 * bound through setUp. Once the map is ready it asks the orchestrator to load saved filters and
 * observes contentStateLiveData, redrawing markers from ChargingLocation.getLocations() narrowed
 * by the chosen connector types and speeds, and updating the filter button badge. renderState
 * reacts to MapCenterState by deselecting the current marker or focusing a charger's marker.
 * Marker taps, button clicks and map clicks go back to the orchestrator, and until setUp has run
 * these calls are skipped by the safe calls.
 */
package com.landeto.mf4411.features.core.charging.map

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.landeto.mf4411.custom_view.map_view.OrchestratorMarkerMapView
import com.landeto.mf4411.features.core.charging.domain.ChargingLocation
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import unnamed.ChargingMapView
import unnamed.ChargingOrchestrator
import unnamed.ConnectorFilterState
import unnamed.Logger
import unnamed.MapCenterState
import unnamed.findButton

class ChargingMap(
    viewContext: Context,
    attributeSet: AttributeSet
) : OrchestratorMarkerMapView<ChargingLocation, MapCenterState, ChargingMapView, ChargingOrchestrator>(
    viewContext,
    attributeSet
),
    ChargingMapView {

    override var hasPnrButton: Boolean = false
    override var liveData: MutableLiveData<MapCenterState> = MutableLiveData()
    override val contentStateLiveData: MutableLiveData<ConnectorFilterState> = MutableLiveData()
    override val hasFilterButton: Boolean = true
    override val markerZoom = 16f


    override fun setUp(orchestrator: ChargingOrchestrator) {
        bindOrchestrator(orchestrator, this)
    }

    /**
     * The badge count is the number of chosen connector types plus chosen speeds, so 2 connectors
     * and 1 speed show 3.
     */
    private fun handleContentState(contentState: ConnectorFilterState) {
        when (contentState) {
            is ConnectorFilterState.Filtered -> {
                findButton()?.setBadgeCount(true, contentState.connectorTypes.size + contentState.chargingSpeeds.size)

                // An empty criterion list does not restrict anything, and a location is kept only
                // when it passes every non-empty criterion. For example, with no speeds and
                // connectorTypes holding only X, any location that has X is kept whatever its
                // speed.
                val filteredLocations = ChargingLocation.getLocations().filter { location ->
                    // If the speed isn't in the filter list, skip this location when filtering
                    if (!contentState.chargingSpeeds.contains(location.chargingSpeed) && contentState.chargingSpeeds.isNotEmpty()) {
                        return@filter false
                    }

                    // If the filtered list of connectors doesn't contain any of the location's connectors, skip this location when filtering
                    if (!location.hasAnyConnectorType(contentState.connectorTypes) && contentState.connectorTypes.isNotEmpty()) {
                        return@filter false
                    }

                    return@filter true
                }

                // Unlike the Unfiltered branch, this call passes exclusive = true along with the
                // narrowed list.
                updateMarkers(
                    filteredLocations,
                    exclusive = true
                )
            }
            is ConnectorFilterState.Unfiltered -> {
                findButton()?.setBadgeCount(false,0)
                updateMarkers(ChargingLocation.getLocations())
            }
            is ConnectorFilterState.Initial -> {
                // Initial only resets the badge and leaves the drawn markers as they are.
                findButton()?.setBadgeCount(false,0)
            }
        }
    }

    override fun renderState(newState: MapCenterState) {
        Logger.debug("ChargingMap: ${newState.label}")

        when (newState) {
            is MapCenterState.UpdateMapCenter -> {
                // A map center update deselects the highlighted marker and drops the reference, so
                // a later selection starts with nothing selected.
                val previousMarker = selectedMarker
                selectMarker(previousMarker, false, context)
                selectedMarker = null
            }
            is MapCenterState.InitialZoom -> {}
            is MapCenterState.UpdateCharger -> {
                // getMarkers may return null or an empty list, and in both cases nothing is
                // focused. Otherwise only the first marker for the location is focused.
                getMarkers(newState.chargingLocation)?.firstOrNull()?.let { marker ->
                    focusMarker(marker)
                }
            }
        }
    }

    override fun onMarkerSelected(marker: Marker, item: ChargingLocation) {
        item?.let { chargingLocation ->
            orchestrator?.selectChargingLocation(chargingLocation)
        }
    }

    override fun onMapButtonClicked() {
        orchestrator?.clearSelection()
    }

    override fun onMapClicked(center: LatLng) {
        orchestrator?.setMapCenter(center)
    }

    override fun onCameraIdled(center: LatLng) {
        return
    }

    override fun onMapReady() {
        orchestrator?.loadSavedFilters(context = context)
        // The filter state is observed only when a lifecycle owner is found, and the observer is
        // tied to that owner's lifecycle.
        findViewTreeLifecycleOwner()?.let { owner ->
            contentStateLiveData.observe(owner) { filterState ->
                handleContentState(filterState)
            }
        }
    }

    override fun onMarkersDrawn() {
        return
    }
}
