/*
 * Holds three service enable flags and parcels each one as an int, 1 for true and 0 for false.
 */
package com.landeto.mf4411.domain

import android.os.Parcel
import android.os.Parcelable

data class PhoneDetailsServices(
    var isParkingEnabled: Boolean,
    var isChargingEnabled: Boolean,
    var isTicketingEnabled: Boolean
) : Parcelable
{
    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        // The write order of parking, charging and then ticketing must match the order of the
        // constructor arguments in createFromParcel.
        parcel.writeInt(if (this.isParkingEnabled) 1 else 0)
        parcel.writeInt(if (this.isChargingEnabled) 1 else 0)
        parcel.writeInt(if (this.isTicketingEnabled) 1 else 0)
    }

    companion object
    {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhoneDetailsServices>
        {
            override fun createFromParcel(parcel: Parcel): PhoneDetailsServices
            {
                // Arguments are evaluated left to right, so each read lands in its constructor
                // slot, and any non-zero int counts as true.
                return PhoneDetailsServices(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<PhoneDetailsServices?>
            {
                return arrayOfNulls(size)
            }
        }
    }
}
