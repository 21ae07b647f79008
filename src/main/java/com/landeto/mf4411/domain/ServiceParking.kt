/*
 * Pairs an active flag with nested Settings, both mapped from JSON. It parcels them by writing the
 * flag as an int and then the three Settings ints inline.
 */
package com.landeto.mf4411.domain

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ServiceParking(
    @SerializedName("active")
    var active: Boolean,
    @SerializedName("settings")
    var settings: Settings
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (active) 1 else 0)
        settings.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceParking> = object : Parcelable.Creator<ServiceParking> {
            // Any non-zero int reads as true. Settings.CREATOR must run after this read so that it
            // starts at the first Settings int.
            override fun createFromParcel(parcel: Parcel) = ServiceParking(
                parcel.readInt() != 0,
                Settings.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<ServiceParking?>(size)
        }
    }

}
