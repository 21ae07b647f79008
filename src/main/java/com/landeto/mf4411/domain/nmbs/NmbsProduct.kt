/*
 * Describes a product with an id, a description and three integer amounts. It is read from JSON
 * and passed between Android components as a Parcelable. All fields are mutable, and the
 * constructor sets the three amounts to 0 when they are not given.
 */
package com.landeto.mf4411.domain.nmbs

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as SerializedField

data class NmbsProduct(
        @SerializedField("id") var id: String,
        @SerializedField("description") var description: String,
        @SerializedField("price") var  price: Int = 0,
        @SerializedField("transaction_cost") var transactionCost: Int = 0,
        @SerializedField("total_price") var totalPrice: Int = 0
): Parcelable {
        override fun describeContents() = 0

        /**
         * The write order here must match the reads in createFromParcel: id, description, price,
         * transactionCost, totalPrice. Reordering either side would quietly swap the integer
         * amounts.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(id)
                dest.writeString(description)
                dest.writeInt(price)
                dest.writeInt(transactionCost)
                dest.writeInt(totalPrice)
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<NmbsProduct> = object : Parcelable.Creator<NmbsProduct> {
                        override fun createFromParcel(source: Parcel) =
                                NmbsProduct(source.readString()!!, source.readString()!!, source.readInt(), source.readInt(), source.readInt())
                        override fun newArray(size: Int) = arrayOfNulls<NmbsProduct>(size)
                }
        }
}
