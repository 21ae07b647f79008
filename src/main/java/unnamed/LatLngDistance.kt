package unnamed

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil

/** The distance in metres between two positions on the earth. */
fun computeDistanceBetween(from: LatLng, to: LatLng): Float = SphericalUtil.computeDistanceBetween(from, to).toFloat()
