/*
 * Holds one pair of day and hour texts, parceled as two strings, days before hours; the creator
 * asserts both are non-null with !!.
 */
package com.landeto.mf4411.domain.garage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DisplayOpeningHours(
    @SerializedName("days")
    val days: String,
    @SerializedName("hours")
    val hours: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisplayOpeningHours> = object : Parcelable.Creator<DisplayOpeningHours> {
            override fun createFromParcel(parcel: Parcel): DisplayOpeningHours {
                val days = parcel.readString()!!
                val hours = parcel.readString()!!

                return DisplayOpeningHours(
                    days,
                    hours
                )
            }

            override fun newArray(size: Int): Array<DisplayOpeningHours?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(parcel: Parcel, parcelableFlags: Int) {
        with(parcel) {
            writeString(days)
            writeString(hours)
        }
    }
}
