/*
 * Wraps one service's active flag, read from the JSON key active and parcelled as a single int.
 */
package com.landeto.mf4411.domain.services

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonName

data class ServiceItemModel(
    @field:JsonName("active") var active: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceItemModel> = object : Parcelable.Creator<ServiceItemModel> {
            override fun createFromParcel(parcel: Parcel): ServiceItemModel = ServiceItemModel(parcel)

            override fun newArray(size: Int): Array<ServiceItemModel?> = arrayOfNulls(size)
        }
    }

    /**
     * Any nonzero int reads as true, which matches writeToParcel writing 1 for true and 0 for
     * false.
     */
    private constructor(parcel: Parcel) : this(
        active = parcel.readInt() != 0
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (active) 1 else 0)
    }
}
