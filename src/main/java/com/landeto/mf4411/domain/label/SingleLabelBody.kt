/*
 * Carries one session label, sent to JSON as "sessionLabel" and written into a Parcel as a single
 * string.
 */
package com.landeto.mf4411.domain.label

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as SerializedField

data class SingleLabelBody(
        @SerializedField("sessionLabel") val sessionLabel: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sessionLabel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingleLabelBody> = object : Parcelable.Creator<SingleLabelBody> {
            // Must read exactly the one string that writeToParcel writes. A null string in the
            // parcel makes the !! throw.
            override fun createFromParcel(source: Parcel) = SingleLabelBody(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<SingleLabelBody>(size)
        }
    }
}
