/*
 * Holds one latitude/longitude pair that Gson reads from lat and lng. The pair is written to a
 * Parcel as two plain doubles, with no flags because neither can be null. getLatLng converts it
 * for Google Maps.
 */
package com.landeto.mf4411.domain.parking

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

import com.google.gson.annotations.SerializedName

data class Coordinates(
        @field:SerializedName("lat")
        val lat: Double,
        @field:SerializedName("lng")
        val lng: Double
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(lat)
        dest.writeDouble(lng)
    }

    override fun describeContents() = 0

    /**
     * Builds a new LatLng object on every call.
     */
    fun getLatLng() = LatLng(lat, lng)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Coordinates> {
            // Reads lat before lng, the order writeToParcel writes them; swapping either side
            // would transpose the point.
            override fun createFromParcel(source: Parcel): Coordinates {
                val lat = source.readDouble()
                val lng = source.readDouble()

                return Coordinates(lat, lng)
            }
            override fun newArray(size: Int): Array<Coordinates?> {
                return arrayOfNulls(size)
            }
        }
    }
}
