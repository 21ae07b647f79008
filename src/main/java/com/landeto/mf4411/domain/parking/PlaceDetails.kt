/*
 * Carries an off-street identifier that Gson reads from JSON between Android components as a
 * Parcelable, writing its one string and reading it back through the nested Creator exposed as
 * CREATOR.
 */
package com.landeto.mf4411.domain.parking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlaceDetails(@SerializedName("offstreet_identifier") var offStreetIdentifier: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(offStreetIdentifier)
    }

    class Creator : Parcelable.Creator<PlaceDetails> {
        /**
         * The non-null assertion throws if the parcel holds a null string at this position.
         */
        override fun createFromParcel(parcel: Parcel) = PlaceDetails(parcel.readString()!!)

        override fun newArray(size: Int): Array<PlaceDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<PlaceDetails> = Creator()
    }
}
