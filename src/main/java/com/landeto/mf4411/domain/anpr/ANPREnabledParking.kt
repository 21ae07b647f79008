/*
 * Wraps one parking id so Gson can deserialize it and Android can pass it through a Parcel, where
 * the id is the only value written.
 */
package com.landeto.mf4411.domain.anpr

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ANPREnabledParking (
    @SerializedName("id")
    val id: String
) : Parcelable {
    /**
     * Reads back the single string written by writeToParcel; a null string in the parcel throws
     * here because of the non-null assertion.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ANPREnabledParking> {
        override fun createFromParcel(parcel: Parcel): ANPREnabledParking {
            return ANPREnabledParking(parcel)
        }

        override fun newArray(size: Int): Array<ANPREnabledParking?> {
            return arrayOfNulls(size)
        }
    }
}
