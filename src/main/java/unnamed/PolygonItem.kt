/*
 * The contract for items that a map view draws as polygons.
 */
package unnamed

import android.content.Context
import com.google.android.gms.maps.model.PolygonOptions

/**
 * An item that PolygonAndMarkerMapView draws as one or more polygons.
 */
interface PolygonItem {

    /**
     * The context can be used to resolve colours or sizes; an item may return several polygons.
     */
    fun getPolygonOptionsList(context: Context): List<PolygonOptions>
}
