package com.landeto.mf4411.features.testsettings

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as rN1

data class WhitelistedTester(
    @rN1("name")
    val name: String,
    @rN1("customerNumber")
    val customerNumber: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(customerNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WhitelistedTester> {
        override fun createFromParcel(parcel: Parcel): WhitelistedTester {
            return WhitelistedTester(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WhitelistedTester?> {
            return arrayOfNulls(size)
        }
    }
}
