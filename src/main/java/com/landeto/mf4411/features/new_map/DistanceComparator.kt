/*
 * Orders places by straight-line distance from a fixed origin, nearest first.
 */
package com.landeto.mf4411.features.new_map

import com.landeto.mf4411.domain.parking.Place
import com.google.android.gms.maps.model.LatLng
import unnamed.computeDistanceBetween

class DistanceComparator(private val origin: LatLng) : Comparator<Place> {
    override fun compare(o1: Place, o2: Place): Int {
        val originDistance = o1.latLng?.let { computeDistanceBetween(it, origin) }
        val destinationDistance = o2.latLng?.let { computeDistanceBetween(it, origin) }
        // compareValues puts null before any number, so places without a latLng sort ahead of all
        // located places.
        return compareValues(originDistance, destinationDistance)
    }
}
