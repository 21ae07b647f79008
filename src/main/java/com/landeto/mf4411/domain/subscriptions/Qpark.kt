package com.landeto.mf4411.domain.subscriptions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Business entity representing the user's identification for Q-Park
 */
data class Qpark (
        /**
         * Whether Q-Park access is enabled.
         */
        @SerializedName("enabled") var enabled: Boolean,

        /**
         * Identification of a driver in Q-Park system.
         */
        @SerializedName("driver_id") val driverId: String?,

        @SerializedName("access_code") val accesCode: String?,

        /**
         * Identification of a driver to be used on QR code.
         */
        @SerializedName("qr_access_code") val qrAccesCode: String?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Fields are written in the same order createFromParcel reads them, so adding or reordering a
     * field needs the same change in both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Booleans are stored as 1 or 0, and any non-zero int reads back as true.
        writeInt((if (enabled) 1 else 0).toInt())
        writeString(driverId)
        writeString(accesCode)
        writeString(qrAccesCode)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which Android looks up when rebuilding parcels.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Qpark> = object : Parcelable.Creator<Qpark> {
            override fun createFromParcel(source: Parcel): Qpark = Qpark(
                    source.readInt() != 0,
                    source.readString(),
                    source.readString(),
                    source.readString()
            )
            override fun newArray(size: Int): Array<Qpark?> = arrayOfNulls(size)
        }
    }
}
