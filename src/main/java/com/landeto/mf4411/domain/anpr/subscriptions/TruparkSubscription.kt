/*
 * Holds the single enabled flag of a TruparkSubscription, mapped by Gson and parcelled as one int.
 */
package com.landeto.mf4411.domain.anpr.subscriptions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TruparkSubscription(@SerializedName("enabled") var enabled: Boolean): Parcelable {
    /**
     * Any nonzero int reads as enabled, which matches the 1 or 0 that writeToParcel writes.
     */
    constructor(source: Parcel) : this(
            source.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Nothing else is written, so Subscriptions reads exactly one int for the trupark part
        // after its presence flag.
        writeInt((if (enabled) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TruparkSubscription> = object : Parcelable.Creator<TruparkSubscription> {
            override fun createFromParcel(source: Parcel): TruparkSubscription = TruparkSubscription(source)
            override fun newArray(size: Int): Array<TruparkSubscription?> = arrayOfNulls(size)
        }
    }
}
