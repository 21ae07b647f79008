/*
 * An item supplies its marker options, for the selected or unselected look, and says whether it
 * lies inside given map bounds.
 */
package unnamed

import android.content.Context
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions

/**
 * An item that MarkerMapView draws as one or more markers.
 */
interface MapMarkerItem {

    fun getMarkerOptionsList(context: Context, selected: Boolean): List<MarkerOptions>

    fun isInside(latLngBounds: LatLngBounds): Boolean
}
