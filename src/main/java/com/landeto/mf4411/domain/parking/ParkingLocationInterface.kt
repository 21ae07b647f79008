/*
 * Common view of items that expose a ParkingLocation and a park-and-ride flag.
 */
package com.landeto.mf4411.domain.parking

import unnamed.Adapterable

interface ParkingLocationInterface : Adapterable {

    var isParkAndRide: Boolean

    fun getParkingLocation(): ParkingLocation?
}
