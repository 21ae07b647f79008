/*
 * Carries a registration token together with the customer number, phone number, device type and
 * enabled notification types, mapped to snake_case JSON keys by Gson and parcelable for Android.
 * It has the same shape as PushNotificationTokenInfo with registration_token added between phone
 * number and device type, both in the JSON fields and in the parcel layout.
 */
package com.landeto.mf4411.domain.push_notification

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonName

data class UpdatePushNotificationTokenBody(
    @field:JsonName("customer_number") val customerNumber: String,
    @field:JsonName("phone_number") var phoneNumber: String,
    @field:JsonName("registration_token") var registrationToken: String,
    @field:JsonName("device_type") @DeviceType var deviceType: String,
    @field:JsonName("enabled_notification_types") var enabledNotificationTypes: List<String>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdatePushNotificationTokenBody> = object : Parcelable.Creator<UpdatePushNotificationTokenBody> {
            override fun createFromParcel(parcel: Parcel): UpdatePushNotificationTokenBody = UpdatePushNotificationTokenBody(parcel)

            override fun newArray(size: Int): Array<UpdatePushNotificationTokenBody?> = arrayOfNulls(size)
        }
    }

    /**
     * The field order must match writeToParcel exactly, since a Parcel is read by position; !!
     * throws if a string or list was written as null.
     */
    private constructor(parcel: Parcel) : this(
        customerNumber = parcel.readString()!!,
        phoneNumber = parcel.readString()!!,
        registrationToken = parcel.readString()!!,
        deviceType = parcel.readString()!!,
        enabledNotificationTypes = parcel.createStringArrayList()!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(customerNumber)
        dest.writeString(phoneNumber)
        dest.writeString(registrationToken)
        dest.writeString(deviceType)
        dest.writeStringList(enabledNotificationTypes)
    }
}
