/*
 * Carries an enabled flag and three nullable strings, which Gson fills from the JSON keys named in
 * the annotations, and moves them through an Android Parcel. writeToParcel and the private Parcel
 * constructor work as a pair: both handle enabled as an int, then driverId, accesCode and
 * qrAccesCode as strings, in that order. A change to one of them needs the same change to the
 * other.
 */
package com.landeto.mf4411.domain.subscriptions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QParkSubscription(
    @SerializedName("enabled")
    var enabled: Boolean,
    @SerializedName("driver_id")
    val driverId: String?,
    @SerializedName("access_code")
    val accesCode: String?,
    @SerializedName("qr_access_code")
    val qrAccesCode: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QParkSubscription> {
            override fun createFromParcel(parcel: Parcel): QParkSubscription {
                return QParkSubscription(parcel)
            }

            override fun newArray(size: Int): Array<QParkSubscription?> {
                return arrayOfNulls(size)
            }
        }
    }

    private constructor(parcel: Parcel) : this(
        enabled = parcel.readInt() != 0,
        driverId = parcel.readString(),
        accesCode = parcel.readString(),
        qrAccesCode = parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Boolean is stored as an int, 1 for true and 0 for false.
        out.writeInt(if (enabled) 1 else 0)
        out.writeString(driverId)
        out.writeString(accesCode)
        out.writeString(qrAccesCode)
    }

    override fun describeContents(): Int {
        return 0
    }
}
