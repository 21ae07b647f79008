/*
 * Holds a QParkSubscription state read by Gson and passes it across Android Parcel boundaries.
 * writeToParcel and the Parcel constructor must handle the four fields in the same order.
 */
package com.landeto.mf4411.domain.anpr.subscriptions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QParkSubscription(@SerializedName("enabled") var enabled: Boolean,
                             @SerializedName("driver_id") val driverId: String?,
                             @SerializedName("access_code") val accessCode: String?,
                             @SerializedName("qr_access_code") val qrAccessCode: String?) :
        Parcelable {
    /**
     * Reads enabled as an int, where any nonzero value means true, then reads the three nullable
     * strings in the order writeToParcel writes them.
     */
    constructor(source: Parcel) : this(
            source.readInt() != 0,
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The boolean is stored as 1 or 0 so that readInt can restore it.
        writeInt((if (enabled) 1 else 0))
        writeString(driverId)
        writeString(accessCode)
        writeString(qrAccessCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QParkSubscription> = object : Parcelable.Creator<QParkSubscription> {
            override fun createFromParcel(source: Parcel): QParkSubscription = QParkSubscription(source)
            override fun newArray(size: Int): Array<QParkSubscription?> = arrayOfNulls(size)
        }
    }
}
