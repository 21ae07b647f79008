package com.landeto.mf4411.domain

import android.os.Parcel
import android.os.Parcelable
import com.landeto.mf4411.domain.anpr.Anpr
import java.util.Date
import unnamed.Adapterable
import com.google.gson.annotations.SerializedName as rN1

data class PhoneLicensePlate(
    @rN1("id")
    var id: Int,
    @rN1("customer")
    var customer: String,
    @rN1("vehicle")
    val vehicle: Vehicle,
    @rN1("customer_number")
    var customerNumber: String,
    @rN1("phone_number")
    var phoneNumber: String,
    @rN1("name")
    var name: String?,
    @rN1("expiry_date")
    var expiryDate: Date? = null,
    @rN1("anpr")
    val anpr: Anpr,
    var isEnabledForGarage: Boolean = false
) : Adapterable, Parcelable {

    // isEnabledForGarage is not parcelled; it is restored with its default value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written in the order createFromParcel reads them. Vehicle and Anpr are
        // written inline rather than as parcelables, so their CREATORs read them back from the
        // same position.
        dest.writeInt(id)
        dest.writeString(customer)
        vehicle.writeToParcel(dest, flags)
        dest.writeString(customerNumber)
        dest.writeString(phoneNumber)
        dest.writeString(name)
        // The date is written as a Serializable so that a null expiryDate comes back as null.
        dest.writeSerializable(expiryDate)
        anpr.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneLicensePlate> = object : Parcelable.Creator<PhoneLicensePlate> {
            // The non-null strings are asserted with !!. Name is the only string read as nullable.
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
