/*
 * Holds three ANPR status flags and a list of providers, deserialized by Gson and sent between
 * Android components through a Parcel. Each flag is written as an int, and the providers follow as
 * a count and then each provider's own fields.
 */
package com.landeto.mf4411.domain.anpr

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Anpr(
    @SerializedName("allowed")
    val allowed: Boolean,
    @SerializedName("requested")
    val requested: Boolean,
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("providers")
    var providers: ArrayList<ANPRGarageProvider> = ArrayList()
): Parcelable {
    /**
     * Each flag is read back as an int, where any nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        ArrayList<ANPRGarageProvider>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(ANPRGarageProvider.CREATOR.createFromParcel(parcel))
            }
        }
    ) {}

    /**
     * The write order must match the parcel constructor: allowed, requested, enabled, provider
     * count, then the providers. Each provider is written by ANPRGarageProvider.writeToParcel and
     * read back through its CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (allowed) 1 else 0)
        parcel.writeInt(if (requested) 1 else 0)
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeInt(providers.size)
        providers.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Anpr> {
        override fun createFromParcel(parcel: Parcel): Anpr {
            return Anpr(parcel)
        }

        override fun newArray(size: Int): Array<Anpr?> {
            return arrayOfNulls(size)
        }
    }
}
