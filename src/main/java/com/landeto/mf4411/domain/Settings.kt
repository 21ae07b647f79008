/*
 * Holds end-of-session warning and duration settings mapped from JSON, and parcels them as three
 * consecutive ints in declaration order. ServiceParking embeds these three ints inside its own
 * parcel.
 */
package com.landeto.mf4411.domain

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Settings(
    @SerializedName("end_warning_period")
    var endWarningPeriod: Int = 0,
    @SerializedName("end_session_notification")
    var endSessionNotification: Boolean = true,
    @SerializedName("default_duration")
    var defaultDuration: Int = 0
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(endWarningPeriod)
        // The boolean is stored as 1 or 0, and on read any non-zero value gives true.
        dest.writeInt(if (endSessionNotification) 1 else 0)
        dest.writeInt(defaultDuration)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Settings> = object : Parcelable.Creator<Settings> {
            // Kotlin evaluates arguments left to right, so the three reads fill endWarningPeriod,
            // endSessionNotification and defaultDuration in the order they were written.
            override fun createFromParcel(parcel: Parcel) = Settings(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<Settings?>(size)
        }
    }

}
