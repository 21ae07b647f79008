/*
 * Holds one phone-number-to-plate registration, mapped from JSON field names through Gson
 * annotations, and passes it between Android components as a Parcelable. writeToParcel writes the
 * fields in a fixed order and hands the nested vehicle and ANPR objects to their own writers.
 * CREATOR reads everything back in exactly that order, so the two lists must change together.
 */
package com.landeto.mf4411.domain

import android.os.Parcel
import android.os.Parcelable
import com.landeto.mf4411.domain.anpr.Anpr
import java.util.Date
import unnamed.Adapterable
import com.google.gson.annotations.SerializedName

data class PhoneLicensePlate(
    @SerializedName("id")
    var id: Int,
    @SerializedName("customer")
    var customer: String,
    @SerializedName("vehicle")
    val vehicle: Vehicle,
    @SerializedName("customer_number")
    var customerNumber: String,
    @SerializedName("phone_number")
    var phoneNumber: String,
    @SerializedName("name")
    var name: String?,
    @SerializedName("expiry_date")
    var expiryDate: Date? = null,
    @SerializedName("anpr")
    val anpr: Anpr,
    var isEnabledForGarage: Boolean = false
) : Adapterable, Parcelable {

    // isEnabledForGarage is not parcelled; it is restored with its default value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(customer)
        // The vehicle is written inline, not as a tagged parcelable, so Vehicle.CREATOR must
        // consume exactly what Vehicle writes before customerNumber is read.
        vehicle.writeToParcel(dest, flags)
        dest.writeString(customerNumber)
        dest.writeString(phoneNumber)
        dest.writeString(name)
        // writeSerializable accepts a null date, and createFromParcel casts the result back to
        // Date? to match.
        dest.writeSerializable(expiryDate)
        anpr.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneLicensePlate> = object : Parcelable.Creator<PhoneLicensePlate> {
            // The !! reads expect customer, customerNumber and phoneNumber to have been written as
            // non-null strings, while name and expiryDate may come back null.
            override fun createFromParcel(parcel: Parcel) = PhoneLicensePlate(
                parcel.readInt(),
                parcel.readString()!!,
                Vehicle.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readSerializable() as Date?,
                Anpr.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<PhoneLicensePlate?>(size)
        }
    }

}
