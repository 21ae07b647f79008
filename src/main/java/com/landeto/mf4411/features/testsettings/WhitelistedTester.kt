/*
 * Holds a tester's name and customer number. Gson reads them from JSON keys of the same names, and
 * the Parcelable methods below let Android pass an instance between components.
 */
package com.landeto.mf4411.features.testsettings

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WhitelistedTester(
    @SerializedName("name")
    val name: String,
    @SerializedName("customerNumber")
    val customerNumber: String
) : Parcelable {

    /**
     * The write order, name then customerNumber, must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(customerNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that it compiles to the static CREATOR field Android's
     * Parcelable mechanism looks up. A null string read back from the parcel makes the !! throw.
     */
    companion object CREATOR : Parcelable.Creator<WhitelistedTester> {
        override fun createFromParcel(parcel: Parcel): WhitelistedTester {
            return WhitelistedTester(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WhitelistedTester?> {
            return arrayOfNulls(size)
        }
    }
}
