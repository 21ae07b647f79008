/*
 * Holds a customer's push notification settings as a Gson-mapped data class that can also pass
 * through an Android Parcel, with the DeviceType annotation marking the device type field. CREATOR
 * hands each parcel to the private constructor, which must read the fields in exactly the order
 * writeToParcel writes them.
 */
package com.landeto.mf4411.domain.push_notification

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonName

data class PushNotificationTokenInfo(
    @field:JsonName("customer_number") val customerNumber: String,
    @field:JsonName("phone_number") var phoneNumber: String,
    @field:JsonName("device_type") @DeviceType var deviceType: String,
    @field:JsonName("enabled_notification_types") var enabledNotificationTypes: List<String>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushNotificationTokenInfo> = object : Parcelable.Creator<PushNotificationTokenInfo> {
            override fun createFromParcel(parcel: Parcel): PushNotificationTokenInfo = PushNotificationTokenInfo(parcel)

            override fun newArray(size: Int): Array<PushNotificationTokenInfo?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads the four values in writeToParcel's order, because a Parcel is read by position; a null
     * string or list makes !! throw a NullPointerException.
     */
    private constructor(parcel: Parcel) : this(
        customerNumber = parcel.readString()!!,
        phoneNumber = parcel.readString()!!,
        deviceType = parcel.readString()!!,
        enabledNotificationTypes = parcel.createStringArrayList()!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(customerNumber)
        dest.writeString(phoneNumber)
        dest.writeString(deviceType)
        dest.writeStringList(enabledNotificationTypes)
    }
}
