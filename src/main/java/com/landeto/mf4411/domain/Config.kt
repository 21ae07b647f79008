/*
 * Carries two nullable entry codes that Gson reads from JSON under snake_case keys and that can be
 * passed in a Parcel.
 */
package com.landeto.mf4411.domain

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Config (
    @SerializedName("entry_code") val entryCode: String?,
    @SerializedName("qr_entry_code") val qrEntryCode: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Config> {
        override fun createFromParcel(parcel: Parcel): Config {
            // Reads entryCode and then qrEntryCode, the same order writeToParcel writes them;
            // changing one order without the other swaps the two fields.
            return Config(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Config?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(entryCode)
        dest.writeString(qrEntryCode)
    }

}
