/*
 * Holds a label text tied to a customer number, with checked and favourite flags that default to
 * false. Gson fills it from JSON, and it is passed through Parcels field by field. As a
 * LabelMerger.Searchable it offers its text as the only search term.
 */
package com.landeto.mf4411.domain.parking

import android.os.Parcel
import android.os.Parcelable

import unnamed.LabelMerger
import com.google.gson.annotations.SerializedName

data class Label(
        @field:SerializedName("customer_number")
        val customerNumber: String,
        @field:SerializedName("text")
        val text: String,
        @field:SerializedName("is_checked")
        var isChecked: Boolean = false,
        @field:SerializedName("is_favourite")
        var isFavourite: Boolean = false
) : Parcelable, LabelMerger.Searchable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerNumber)
        parcel.writeString(text)
        // Booleans go in as ints, 1 for true and 0 for false; the reader treats any nonzero value
        // as true.
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeInt(if (isFavourite) 1 else 0)
    }

    override fun describeContents(): Int { return 0 }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Label> {
            override fun createFromParcel(parcel: Parcel): Label {
                // Reads in write order: customer number, text, checked, favourite; the !! throws
                // if a null string was written for either text field.
                return Label(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0
                )
            }
            override fun newArray(size: Int): Array<Label?> { return arrayOfNulls(size) }
        }
    }

    /**
     * The customer number is left out, so searches match on the text only.
     */
    override fun getSearchTerms(): List<String> = listOf(text)
}
