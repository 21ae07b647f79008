/*
 * Extension functions for setting up a GoogleMap. setUpMap applies the bundled map style, turns
 * off rotate, tilt, toolbar and buildings, and sets the location layer from enableLocation. It
 * then centres the camera on NewMapSessionFragment.defaultLatLng at zoom 6 and adjusts the
 * attribution, the location button padding and the optional filter button. enableMyLocation
 * toggles the location layer later and repositions its button.
 */
package unnamed

import android.content.Context
import android.view.View
import com.landeto.mf4411.App
import com.landeto.mf4411.features.new_map.NewMapSessionFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.MapStyleOptions
import marlon.mobilefor_4411.R

fun GoogleMap.setUpMap(
    context: Context,
    mapView: MapView,
    enableLocation: Boolean,
    showParkAndRideButton: Boolean = false,
    showFilterButton: Boolean = false,
    filterButtonClickListener: View.OnClickListener? = null,
) {
    applyMapStyle()

    uiSettings.apply {
        isRotateGesturesEnabled = false
        isMapToolbarEnabled = false
        isMyLocationButtonEnabled = true
        isTiltGesturesEnabled = false
    }
    isBuildingsEnabled = false
    isMyLocationEnabled = enableLocation

    // moveCamera jumps without animation, so the map opens already positioned.
    moveCamera(CameraUpdateFactory.newLatLngZoom(NewMapSessionFragment.defaultLatLng, 6f))
    mapView.moveAttributionToTheRightXAndAddPadding(context)
    // Only shifts the location button when the park-and-ride button is requested, while
    // enableMyLocation always shifts it.
    if (showParkAndRideButton) {
        mapView.changeMyLocationButtonTopPadding()
    }

    if (showFilterButton) {
        mapView.addFilterButton(
            filterButtonClickListener = filterButtonClickListener,
        )
    }
}

fun GoogleMap.applyMapStyle() {
    // Loads the style through App.instance rather than a passed context, so the application
    // instance must exist before this runs.
    setMapStyle(
        MapStyleOptions.loadRawResourceStyle(
            App.instance,
            R.raw.map_style
        )
    )
}

/**
 *  @param value: Indicate if should enable location
 *  @param mapView: MapView whose my location button padding is adjusted
 */
fun GoogleMap.enableMyLocation(value: Boolean, mapView: MapView) {
    isMyLocationEnabled = value
    mapView.changeMyLocationButtonTopPadding()
}
