/*
 * Holds one parking location that Gson reads from JSON through the SerializedName keys and that
 * Android passes between components as a Parcelable. getCameraUpdate turns the stored points into
 * a map camera move. getParkingLocation returns the object itself, so it serves as its own
 * ParkingLocationInterface. isParkAndRide has no SerializedName, so Gson matches it by its Kotlin
 * field name.
 */
package com.landeto.mf4411.domain.parking

import android.os.Parcelable
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import unnamed.Adapterable

@Parcelize
data class ParkingLocation(
    @SerializedName("id")
    var id: Int,

    @SerializedName("location_type")
    var locationType: String,

    @SerializedName("code")
    var code: String?,

    @SerializedName("b2c_code")
    var b2cCode: String,

    @SerializedName("partner_id")
    var partnerId: Int,

    @SerializedName("partner_name")
    var partnerName: String,

    @SerializedName("latlngs")
    var latLngs: ArrayList<LatLng>?,

    @SerializedName("geometry")
    var geometry: String?,

    @SerializedName("freeSession")
    var freeSession: Boolean,

    @SerializedName("dayTicket")
    var dayTicket: Boolean,

    @SerializedName("freeSessionOnly")
    val freeSessionOnly: Boolean,

    @SerializedName("isResidentialParking")
    val isResidentialParking: Boolean,

    override var isParkAndRide: Boolean

) : Parcelable, ParkingLocationInterface, Adapterable {

    /**
     * Picks the framing by point count: two or more points give a camera that fits all of them,
     * one point centres on it at zoomLevel, and null or empty latLngs return null.
     */
    fun getCameraUpdate(zoomLevel: Float): CameraUpdate? {
        return if ((latLngs?.size ?: 0) > 1) {

            val builder = LatLngBounds.Builder()

            latLngs?.forEach { latLng ->
                latLng?.let {
                    builder.include(it)
                }
            }

            // The bounds are padded by PADDING_BOUNDS_ZOOM pixels on each edge.
            CameraUpdateFactory.newLatLngBounds(builder.build(), PADDING_BOUNDS_ZOOM)

        } else {
            val latLng = latLngs?.firstOrNull()
            latLng?.let {
                CameraUpdateFactory.newLatLngZoom(
                    it,
                    zoomLevel
                )
            }
        }
    }

    companion object {
        const val PADDING_BOUNDS_ZOOM = 15
    }

    override fun getParkingLocation(): ParkingLocation? = this
}
