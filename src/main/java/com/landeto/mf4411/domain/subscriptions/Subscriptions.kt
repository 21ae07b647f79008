/*
 * Groups a required QPark subscription with an optional Trupark one and writes both into a single
 * Parcel. The QPark fields are written first, with no marker before them. A following int of 0 or
 * 1 records whether Trupark data comes next. The Parcel constructor reads everything back in that
 * same order.
 */
package com.landeto.mf4411.domain.subscriptions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Subscriptions(
    @SerializedName("qpark")
    val qpark: QParkSubscription,
    @SerializedName("trupark")
    val trupark: TruparkSubscription?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Subscriptions> {
            override fun createFromParcel(parcel: Parcel): Subscriptions {
                return Subscriptions(parcel)
            }

            override fun newArray(size: Int): Array<Subscriptions?> {
                return arrayOfNulls(size)
            }
        }
    }

    private constructor(parcel: Parcel) : this(
        QParkSubscription.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) {
            null
        } else {
            TruparkSubscription.CREATOR.createFromParcel(parcel)
        }

    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        qpark.writeToParcel(out, flags)
        // Without this flag, a reader of the Parcel could not tell whether a Trupark enabled int
        // follows.
        if (trupark == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            trupark.writeToParcel(out, flags)
        }
    }
}
