/*
 * Country record with an optional payment identifier, a code, phone settings and a plate display
 * value, filled from JSON by Gson and passed through a Parcel. The name is looked up from
 * CountryNames by code on each access. Phone writes its fields inline into the same parcel,
 * between the code and the display value, so the reader must consume fields in exactly the written
 * order.
 */
package com.landeto.mf4411.domain

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import unnamed.CountryNames
import com.google.gson.annotations.SerializedName

class Country (
    @SerializedName("paymentIdentifier") var paymentIdentifier: Int? = null,
    @SerializedName("code") var code: String,
    @SerializedName("phone") var phone: Phone,
    @SerializedName("licensePlateDisplayValue") var licensePlateDisplayValue: String? = null
) : Parcelable {

    val name get() = CountryNames.nameOf(code)

    /**
     * A named ArrayList of Country that keeps the three ArrayList constructors.
     */
    class List : ArrayList<Country> {
        constructor(): super()
        constructor(initial: Int) : super(initial)
        constructor(c: Collection<Country>) : super(c)
    }

    companion object CREATOR : Parcelable.Creator<Country> {
        /**
         * Mirrors writeToParcel: a flag int, the identifier only if the flag is nonzero, then the
         * code, the phone fields and the display value. For example, identifier 7 is written as 1
         * then 7, and null is written as a single 0.
         */
        override fun createFromParcel(parcel: Parcel): Country {
            // A leading flag tells whether a payment identifier follows
            return Country(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                Phone.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Country?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The local copy lets the mutable property be smart-cast to a non-null Int.
        val paymentIdentifier = paymentIdentifier
        if (paymentIdentifier == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(paymentIdentifier)
        }
        dest.writeString(code)
        // Phone is not written as a nested Parcelable, so Phone.createFromParcel reads its two
        // fields back from this same position.
        phone.writeToParcel(dest, flags)
        dest.writeString(licensePlateDisplayValue)
    }

    data class Phone (
        @SerializedName("callingCode") var callingCode: String?,
        @SerializedName("supportsPhoneVerification") var supportsPhoneVerification: Boolean
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Phone> {
            override fun createFromParcel(parcel: Parcel): Phone = Phone(parcel.readString(), parcel.readInt() != 0)
            override fun newArray(size: Int): Array<Phone?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(callingCode)
            // Stored as 1 or 0; the reader treats any nonzero value as true.
            dest.writeInt(if (supportsPhoneVerification) 1 else 0)
        }
    }
}
