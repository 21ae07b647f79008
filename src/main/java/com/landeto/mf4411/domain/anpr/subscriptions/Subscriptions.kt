/*
 * Bundles the QParkSubscription and the optional TruparkSubscription from a Gson response, and
 * parcels them as one value. The qpark fields always come first. An int presence flag follows, and
 * the trupark fields come after it only when that flag is nonzero.
 */
package com.landeto.mf4411.domain.anpr.subscriptions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Subscriptions(
        @SerializedName("qpark") val qpark: QParkSubscription,
        @SerializedName("trupark") val trupark: TruparkSubscription?) : Parcelable {
    constructor(source: Parcel) : this(
            QParkSubscription.CREATOR.createFromParcel(source),
            source.readInt().run {
                if ( this == 0 ) {
                    null
                } else {
                    TruparkSubscription.CREATOR.createFromParcel(source)
                }
            }
    )
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        qpark.writeToParcel(this, flags)
        when (trupark) {
            // Writing the flag first tells the reader whether to read the trupark fields; a null
            // trupark writes only a 0.
            null -> writeInt(0)
            else -> {
                writeInt(1)
                trupark.writeToParcel(this, flags)
            }
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Subscriptions> = object : Parcelable.Creator<Subscriptions> {
            override fun createFromParcel(source: Parcel): Subscriptions = Subscriptions(source)
            override fun newArray(size: Int): Array<Subscriptions?> = arrayOfNulls(size)
        }
    }
}
