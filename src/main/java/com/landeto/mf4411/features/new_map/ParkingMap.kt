/*
 * Map view that draws parking zones as polygons and places as markers, driven by a MapOrchestrator
 * and fed by a NewSessionViewModel. setUp binds and attaches the orchestrator and adds a top
 * message banner, then subscribes to the view model's progress events, place list and selected
 * partner. When the camera stops, its centre goes to the orchestrator and a location load is
 * requested. Those results return through the places observer as markers, and a tapped polygon
 * selects its zone. viewModel has to be assigned before setUp runs.
 */
package com.landeto.mf4411.features.new_map

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.landeto.mf4411.custom_view.map_view.OrchestratorPolygonAndMarkerMapView
import com.landeto.mf4411.custom_view.mapmessage.MapMessageType
import com.landeto.mf4411.custom_view.mapmessage.MapMessageView
import com.landeto.mf4411.domain.parking.Partner
import com.landeto.mf4411.domain.parking.Place
import com.landeto.mf4411.domain.parking.Zone
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.HY0
import unnamed.Logger3
import unnamed.MapOrchestrator
import unnamed.MapState
import unnamed.NewSessionViewModel
import unnamed.PlateListItem
import unnamed.Qj2
import unnamed.TI0

class ParkingMap(viewContext: Context, attributeSet: AttributeSet) :
    OrchestratorPolygonAndMarkerMapView<Zone, Place, MapState, Any, MapOrchestrator>(viewContext, attributeSet),
    PlateListItem {
    override val hasPnrButton = false
    override val hasFilterButton = false
    /**
     * Set from outside. If it is still null when setUp runs, no subscription is made and the map
     * gets no markers, polygons or banners until setUp is called again.
     */
    var viewModel: NewSessionViewModel? = null

    //<editor-fold desc="MapMessageView stuff">
    private val messageView: MapMessageView = MapMessageView(context).apply {
        // Full-width banner with content height, pinned to the top edge. START and END keep it
        // spanning the map in both left-to-right and right-to-left layouts.
        layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
            addRule(RelativeLayout.ALIGN_PARENT_START)
            addRule(RelativeLayout.ALIGN_PARENT_END)
        }
    }
    //</editor-fold>

    //<editor-fold desc="MarkerMapView stuff">
    override var liveData: HY0<MapState> = HY0()
    /**
     * Both values are 16, the same zoom that the banner tap in initMessageView moves the camera
     * to.
     */
    override val markerZoom: Float = 16f
    override val markerVisibilityZoomThreshold: Float = 16f
    //</editor-fold>

    override fun setUp(orchestrator: MapOrchestrator) {
        // The banner is added after the orchestrator is attached and before the observers, so it
        // is already a child of this view when they first update it.
        bindOrchestrator(orchestrator, this)
        orchestrator.attach(this)
        initMessageView()

        // The subscriptions below are made only if Qj2.a returns a lifecycle owner. The LiveData
        // observers are bound to that owner and are removed when it is destroyed.
        Qj2.a(this)?.let { lifecycleOwner ->
            viewModel?.events?.onEach {
                // Each progress event passes its show flag to the banner: Shown controls the
                // loading message and ZoneProgress controls the untappable-zone message.
                when (it) {
                    is NewSessionViewModel.ProgressState.Shown -> {
                        messageView.showMessage(MapMessageType.LOADING, it.show)
                    }
                    is NewSessionViewModel.ProgressState.ZoneProgress -> {
                        messageView.showMessage(MapMessageType.UNTAPPABLE_ZONE, it.show)
                    }
                }
            }?.launchIn(TI0.a(lifecycleOwner))

            viewModel?.places?.observe(
                lifecycleOwner,
                FunctionObserver { value ->
                    val places = value as List<Place>
                    // Markers are redrawn from the whole list, then the zoom hint gets true only
                    // when the list is non-empty and the camera is not above the threshold. Three
                    // places at zoom 14 give true; an empty list gives false at any zoom.
                    drawMarkers(places)
                    messageView.updateQueue(
                        MapMessageType.ZOOM_LEVEL,
                        !isZoomAboveThreshold() && places.isNotEmpty(),
                        false
                    )
                }
            )

            viewModel?.selectedPartner?.observe(
                lifecycleOwner,
                FunctionObserver { value ->
                    (value as Partner?)?.let { partner ->
                        if (partner.locationType == "zone") viewModel?.selectPartner(partner)
                        // Polygons are rebuilt from the partner's zones on every non-null
                        // emission, whatever its locationType. A null partner leaves the current
                        // polygons in place.
                        updatePolygonsForItems(context, partner.zones.toList())
                    }
                }
            )
        }
    }

    override fun renderState(newState: MapState) {
        // Every state is logged, but neither Initial nor Updated changes the view.
        Logger3.log("ParkingMap: ${newState.describe()}")
        when (newState) {
            is MapState.Initial -> { }
            is MapState.Updated -> { }
        }
    }

    override fun onMapReady() { // nothing
    }

    override fun onMapClicked(center: LatLng) {
        // nothing
    }

    /**
     * This is the entry point for loading data. Each idle camera position is sent with the fixed
     * country code "NL", and the answer comes back through the places observer.
     */
    override fun onCameraIdled(center: LatLng) {
        getOrchestrator()?.setCenter(center)
        viewModel?.loadLocations3(center.latitude, center.longitude, "NL")
    }

    /**
     * Only polygon taps reach the view model; map taps, marker taps and map-ready callbacks do
     * nothing.
     */
    override fun onPolygonSelected(polygon: Polygon, polygonItem: Zone) {
        viewModel?.selectZone(polygonItem)
    }

    override fun onMarkerSelected(marker: Marker, item: Place) {
        // nothing
    }

    override fun onMarkersDrawn(): Unit = Unit // nothing

    /**
     * Call this once only. A second call would add the same banner again, and Android rejects
     * adding a view that already has a parent.
     */
    fun initMessageView() {
        messageView.apply {
            this@ParkingMap.addView(this)
            setOnClickListener {
                // A tap zooms only while the zoom-level hint is the front message. It centres zoom
                // 16 on the current visible region, and it is ignored if the map, projection or
                // bounds are null.
                if (isAtFront(MapMessageType.ZOOM_LEVEL)) {
                    moveCameraTo(googleMap?.projection?.visibleRegion?.latLngBounds?.center ?: return@setOnClickListener, 16f, true)
                }
            }
        }
    }

    companion object
}
