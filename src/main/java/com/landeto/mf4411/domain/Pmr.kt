/*
 * Holds a PMR code and an optional consent flag, mapped from JSON, and parcels them. The nullable
 * Boolean is stored as a presence int, followed by the value only when one is present, and CREATOR
 * reads the presence int first to decide whether a second int follows.
 */
package com.landeto.mf4411.domain

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Pmr(
    @SerializedName("pmr_code")
    var pmrCode: String?,
    @SerializedName("pmr_consent")
    var pmrConsent: Boolean?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pmrCode)
        // A presence flag precedes the nullable consent value.
        if (pmrConsent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For example, false writes 1 then 0, while null writes only 0.
            dest.writeInt(if (pmrConsent!!) 1 else 0)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Pmr> = object : Parcelable.Creator<Pmr> {
            override fun createFromParcel(parcel: Parcel) = Pmr(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<Pmr?>(size)
        }
    }

}
