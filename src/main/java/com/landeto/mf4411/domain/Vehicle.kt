/*
 * Holds a license plate and its country, mapped from JSON, and parcels them as two strings with
 * the plate first. PhoneLicensePlate reads them inline through this CREATOR.
 */
package com.landeto.mf4411.domain

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Vehicle(
    @SerializedName("license_plate")
    val licensePlate: String,
    @SerializedName("country")
    val country: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(licensePlate)
        dest.writeString(country)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Vehicle> = object : Parcelable.Creator<Vehicle> {
            override fun createFromParcel(parcel: Parcel) =
                Vehicle(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<Vehicle?>(size)
        }
    }
}
