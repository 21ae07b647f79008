/*
 * Wraps a single enabled flag, which Gson reads from the "enabled" key, and stores it in a Parcel
 * as one int.
 */
package com.landeto.mf4411.domain.subscriptions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TruparkSubscription(
    @SerializedName("enabled")
    var enabled: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TruparkSubscription> {
            override fun createFromParcel(parcel: Parcel): TruparkSubscription {
                return TruparkSubscription(parcel)
            }

            override fun newArray(size: Int): Array<TruparkSubscription?> {
                return arrayOfNulls(size)
            }
        }
    }

    private constructor(parcel: Parcel) : this(
        enabled = parcel.readInt() != 0
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (enabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
