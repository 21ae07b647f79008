/*
 * Wraps the shared marker-and-polygon map for this tab and forwards each of its events unchanged
 * to one listener. Nothing reaches the tab while the listener is null, and the filter and
 * park-and-ride buttons are turned off.
 */
package com.landeto.mf4411.features.new_map

import android.content.Context
import android.util.AttributeSet
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.landeto.mf4411.custom_view.map_view.PolygonAndMarkerMapView
import com.landeto.mf4411.domain.parking.Place
import com.landeto.mf4411.domain.parking.Zone

/**
 * The map of the map tab: nearby places as markers, the expanded partner's zones as polygons. What
 * the user does on it goes to the listener (the tab).
 */
class NewMapSessionMapView(viewContext: Context, attributeSet: AttributeSet) :
    PolygonAndMarkerMapView<Zone, Place>(viewContext, attributeSet) {

    /**
     * The events the tab handles: readiness, idle camera, taps on empty map, markers and polygons.
     */
    interface Listener {
        fun onMapReady()
        fun onCameraIdled(center: LatLng)
        fun onMapClicked(center: LatLng)
        fun onPlaceSelected(marker: Marker, place: Place)
        fun onZoneSelected(polygon: Polygon, zone: Zone)
    }

    var listener: Listener? = null

    override val hasFilterButton = false
    override val hasPnrButton = false
    /**
     * The zoom the tab uses when it first centres on the device.
     */
    override val markerZoom = 16f

    override fun onMapReady() {
        listener?.onMapReady()
    }

    override fun onCameraIdled(center: LatLng) {
        listener?.onCameraIdled(center)
    }

    override fun onMapClicked(center: LatLng) {
        listener?.onMapClicked(center)
    }

    override fun onMarkerSelected(marker: Marker, item: Place) {
        listener?.onPlaceSelected(marker, item)
    }

    override fun onPolygonSelected(polygon: Polygon, polygonItem: Zone) {
        listener?.onZoneSelected(polygon, polygonItem)
    }

    /**
     * Nothing is done once markers are drawn.
     */
    override fun onMarkersDrawn() {}
}
