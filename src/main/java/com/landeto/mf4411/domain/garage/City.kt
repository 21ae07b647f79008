/*
 * Groups garages under a city name that serves as the only search term. Parceling writes the name,
 * then the garage count, then each garage through AnprGarageDB's own writer, and the creator reads
 * them back in that order with AnprGarageDB.CREATOR.
 */
package com.landeto.mf4411.domain.garage

import android.os.Parcel
import android.os.Parcelable
import unnamed.Adapterable
import unnamed.LabelMerger
import com.google.gson.annotations.SerializedName

data class City(
    @SerializedName("name")
    var name: String,
    @SerializedName("garages")
    var garages: List<AnprGarageDB>
) : Parcelable, Adapterable, LabelMerger.Searchable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<City> = object : Parcelable.Creator<City> {
            override fun createFromParcel(parcel: Parcel): City {
                val name = parcel.readString()!!
                // This count must match the number of garages writeToParcel emitted, or later
                // reads go out of step.
                val garagesSize = parcel.readInt()
                val garages = ArrayList<AnprGarageDB>(garagesSize).apply {
                    repeat(garagesSize) {
                        add(AnprGarageDB.CREATOR.createFromParcel(parcel))
                    }
                }

                return City(
                    name,
                    garages
                )
            }

            override fun newArray(size: Int): Array<City?> = arrayOfNulls(size)
        }
    }

    override fun getSearchTerms() = listOf(name)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, parcelableFlags: Int) {
        with(parcel) {
            writeString(name)
            writeInt(garages.size)
            garages.forEach { garage ->
                garage.writeToParcel(parcel, parcelableFlags)
            }
        }
    }
}
