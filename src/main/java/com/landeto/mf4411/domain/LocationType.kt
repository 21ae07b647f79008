/*
 * Holds the two location type strings, zone and place, as constants.
 */
package com.landeto.mf4411.domain

annotation class LocationType {
    companion object {
        const val ZONE = "zone"
        const val PLACE = "place"
    }
}
