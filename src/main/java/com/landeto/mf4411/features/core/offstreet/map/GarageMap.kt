/*
 * Shows garages as markers on a map and passes user actions on to a GarageMapOrchestrator. setUp
 * binds the orchestrator, observes contentLiveData through the view tree's lifecycle owner,
 * registers the view, then asks the orchestrator to load garages. Loaded content replaces the
 * markers and can fit the camera to them, while renderState handles selection, focus and city
 * zoom. onMapReady and onMarkersDrawn replay the latest MapState, or Initial when none is set.
 */
package com.landeto.mf4411.features.core.offstreet.map

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.landeto.mf4411.custom_view.map_view.OrchestratorMarkerMapView
import com.landeto.mf4411.domain.garage.AnprGarageDB
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import unnamed.ContentState
import unnamed.GarageMapListener
import unnamed.GarageMapOrchestrator
import unnamed.Logger3
import unnamed.MapState

class GarageMap(viewContext: Context, attributeSet: AttributeSet) :
    OrchestratorMarkerMapView<AnprGarageDB, MapState, GarageMapListener, GarageMapOrchestrator>(viewContext, attributeSet),
    GarageMapListener {
    companion object {}

    override var hasPnrButton: Boolean = false
    override var hasFilterButton: Boolean = false
    override var liveData: MutableLiveData<MapState> = MutableLiveData()
    override var contentLiveData: MutableLiveData<ContentState> = MutableLiveData()
    override var minimallyVisibleArea: Int = 400
    override var markerZoom: Float = 16f

    override fun setUp(orchestrator: GarageMapOrchestrator) {
        bindOrchestrator(orchestrator, this)
        // If no lifecycle owner is found when setUp runs, contentLiveData is never observed and
        // loaded garages are not drawn.
        findViewTreeLifecycleOwner()?.let { contentLiveData.observe(it) { renderContent(it) } }
        orchestrator.registerMapView(this)
        orchestrator.loadGarages(this)
    }

    private fun renderContent(newContentState: ContentState) {
        when (newContentState) {

            is ContentState.Empty -> {}
            is ContentState.Loaded -> {
                val garages = newContentState.garages
                if (garages != null) {
                    // Clearing first means each Loaded state replaces the whole marker set instead
                    // of adding to it.
                    clearMarkers()
                    updateMarkers(garages)
                    val list = mutableListOf<LatLng>()
                    // Garages with a null latLng get markers from updateMarkers but add no bounds
                    // point, so three garages with one missing location give two points.
                    for (garage in garages) {
                        garage.latLng?.let(list::add)
                    }
                    // With an empty list, zoomToBounds still gets called when fitBounds is true.
                    if (newContentState.fitBounds) {
                        zoomToBounds(list, false)
                    }
                }
            }
        }
    }

    override fun renderState(newState: MapState) {
        Logger3.log("MapStateReceiver: ${newState.describe()}")
        when (newState) {
            is MapState.Initial -> {}
            is MapState.MapCenterOnLatLng -> {
                val prevSelectedMarker = selectedMarker
                selectedMarker = null
                selectMarker(prevSelectedMarker, false, context)
            }
            is MapState.SelectedAnprGarage -> {
                // Only the first marker found for the garage is focused, and nothing happens when
                // getMarkers returns null or an empty list.
                getMarkers(newState.anprGarage)?.firstOrNull()
                    ?.let { marker -> focusMarker(marker) }
            }
            is MapState.CityInFocus -> {

                val positions = mutableListOf<LatLng>()
                newState.city.garages.forEach { garage ->
                    garage.latLng?.let { positions.add(it) }
                }
                // A city with no located garages passes an empty list here.
                zoomToBounds(positions, true)
            }
        }
    }

    override fun onMarkerSelected(marker: Marker, anprGarage: AnprGarageDB) {
        orchestrator?.selectGarage(anprGarage)
    }

    override fun onMapClicked(center: LatLng) {
        orchestrator?.mapClicked(center)
    }

    override fun onCameraIdled(center: LatLng) {
        orchestrator?.cameraIdled(center)
    }

    override fun onMapReady() {
        // Either callback can come before any state is posted, so Initial is used and renders
        // nothing.
        val state = liveData.value ?: MapState.Initial()
        renderState(state)
    }

    override fun onMarkersDrawn() {
        val state = liveData.value ?: MapState.Initial()
        renderState(state)
    }
}
