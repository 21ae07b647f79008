/*
 * A zone shape made of an outer ring of points, plus rings cut out as holes.
 */
package com.landeto.mf4411.domain.parking

import com.google.android.gms.maps.model.LatLng

data class ParkingZonePolygon(
    var geometryOuter: ArrayList<LatLng> = arrayListOf(),
    var holes: ArrayList<ArrayList<LatLng>> = arrayListOf(),
)
