/*
 * Helpers for a polygon given as LatLng vertices: a bounding-box overlap test against map bounds,
 * such as those toBounds builds from a visible region's four corners, and a point's distance in
 * metres to the outline.
 */
package unnamed

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.VisibleRegion
import com.google.maps.android.PolyUtil

object GeometryUtils {

    /** True when the polygon's bounding box overlaps the bounds. */
    fun polygonIntersectsBounds(points: List<LatLng>, bounds: LatLngBounds): Boolean {
        // An empty polygon overlaps nothing.
        if (points.isEmpty()) return false
        val polygonBounds = LatLngBounds.builder().apply { points.forEach { include(it) } }.build()
        // Edges that only touch still count as overlapping, since every test uses <= or >=.
        return polygonBounds.southwest.latitude <= bounds.northeast.latitude &&
            polygonBounds.northeast.latitude >= bounds.southwest.latitude &&
            polygonBounds.southwest.longitude <= bounds.northeast.longitude &&
            polygonBounds.northeast.longitude >= bounds.southwest.longitude
    }

    /** Metres from the point to the polygon's outline, 0 inside it. */
    fun distanceToPolygon(point: LatLng, points: List<LatLng>): Float {
        if (points.isEmpty()) return Float.MAX_VALUE
        if (PolyUtil.containsLocation(point, points, true)) return 0f
        // Outside the polygon the nearest edge decides; the modulo closes the ring, so with 4
        // vertices index 3 pairs with vertex 0.
        return points.indices.minOf { index ->
            PolyUtil.distanceToLine(point, points[index], points[(index + 1) % points.size])
        }.toFloat()
    }
}

/** The bounds that hold the whole visible region. */
fun VisibleRegion.toBounds(): LatLngBounds = LatLngBounds.builder()
    .include(nearLeft)
    .include(nearRight)
    .include(farLeft)
    .include(farRight)
    .build()
