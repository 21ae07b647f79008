/*
 * Describes a station with an id, a name and an optional search name. It is read from JSON, passed
 * through Parcels, and searchable by LabelMerger through its name.
 */
package com.landeto.mf4411.domain.nmbs

import android.os.Parcel
import android.os.Parcelable

import unnamed.LabelMerger
import com.google.gson.annotations.SerializedName as SerializedField

data class NmbsStation(
        @SerializedField("id") val id: String,
        @SerializedField("name") val name: String,
        @SerializedField("searchName") var searchName: String? = ""
) : Parcelable, LabelMerger.Searchable{
    /**
     * Only name is offered as a search term. searchName is not included.
     */
    override fun getSearchTerms() = listOf(name)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(searchName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NmbsStation> = object : Parcelable.Creator<NmbsStation> {
            // The third read stays nullable because searchName is String?. A null id or name makes
            // the !! throw.
            override fun createFromParcel(source: Parcel) =
                    NmbsStation(source.readString()!!, source.readString()!!, source.readString())

            override fun newArray(size: Int) = arrayOfNulls<NmbsStation>(size)
        }
    }
}
