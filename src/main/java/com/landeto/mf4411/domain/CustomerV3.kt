/*
 * Holds a customer record with an id, a number, contact fields, a telesign score and session
 * labels, and flattens it into an Android Parcel and back. writeToParcel and CREATOR must agree on
 * order: nine values are written and read in constructor order. Strings go through writeString,
 * which accepts null, the score is a plain int and the labels are a string list.
 */
package com.landeto.mf4411.domain

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CustomerV3(
    @SerializedName("id") var id: String,
    @SerializedName("customerNumber") var customerNumber: String,
    @SerializedName("lastModified") val lastModified: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("msisdn") val msisdn: String? = null,
    @SerializedName("phoneNumberID") val phoneNumberID: String? = null,
    @SerializedName("telesignScore") var telesignScore: Int = 0,
    @SerializedName("telesignScoreLastModified") var telesignScoreLastModified: String? = null,
    @SerializedName("sessionLabels") var sessionLabels: ArrayList<String>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(customerNumber)
        parcel.writeString(lastModified)
        parcel.writeString(email)
        parcel.writeString(msisdn)
        parcel.writeString(phoneNumberID)
        parcel.writeInt(telesignScore)
        parcel.writeString(telesignScoreLastModified)
        parcel.writeStringList(sessionLabels)
    }

    /**
     * A companion named CREATOR serves as the Parcelable.Creator that Android looks up by that
     * name.
     */
    companion object CREATOR : Parcelable.Creator<CustomerV3> {
        override fun createFromParcel(parcel: Parcel): CustomerV3 {
            return CustomerV3(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<CustomerV3?> {
            return arrayOfNulls(size)
        }
    }
}
