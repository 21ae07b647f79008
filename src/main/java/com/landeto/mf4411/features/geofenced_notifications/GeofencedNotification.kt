/*
 * Holds one geofence: a centre point, a radius in meters, a partner id and a type string. Gson
 * reads it from JSON by its serialized field names, and it travels between Android components as a
 * Parcelable. The parcel is written in a fixed field order, and the companion creator reads it
 * back in that same order.
 */
package com.landeto.mf4411.features.geofenced_notifications

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GeofencedNotification(
    @field:SerializedName("lat")
    val lat: Double,

    @field:SerializedName("lng")
    val long: Double,

    @field:SerializedName("radiusInMeters")
    val radiusInMeters: Float,

    @field:SerializedName("partnerId")
    val partnerId: Int,

    @field:SerializedName("type")
    val type: String

) : Parcelable {


    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is GeofencedNotification) {
            false
        } else {
            // Doubles and floats are compared with compareTo, not ==, so NaN equals NaN and 0.0
            // differs from -0.0, which matches how their hashCode values behave.
            if (lat.compareTo(other.lat) != 0) {
                return false
            }
            if (long.compareTo(other.long) != 0) {
                return false
            }
            if (radiusInMeters.compareTo(other.radiusInMeters) != 0) {
                return false
            }
            if (partnerId != other.partnerId) {
                return false
            }
            if (type != other.type) {
                return false
            }

            true
        }
    }

    override fun hashCode(): Int {
        // All five fields are folded in with the multiply-by-31 scheme, so objects that are equal
        // under equals get the same hash.
        var result = lat.hashCode()
        result = 31 * result + long.hashCode()
        result = 31 * result + radiusInMeters.hashCode()
        result = 31 * result + partnerId.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A parcel carries no field names, so these writes must stay in the same order as the
        // reads in createFromParcel.
        dest.writeDouble(lat)
        dest.writeDouble(long)
        dest.writeFloat(radiusInMeters)
        dest.writeInt(partnerId)
        dest.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<GeofencedNotification> {
        override fun createFromParcel(parcel: Parcel): GeofencedNotification {
            return GeofencedNotification(
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GeofencedNotification?> {
            return arrayOfNulls(size)
        }
    }

}
