/*
 * Carries one billing flag that Gson fills from JSON by its serialized name and that Android
 * passes between components as a Parcelable holding a single int.
 */
package com.landeto.mf4411.domain

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as JsonKey

class PaymentMethodInfo(
    @field:JsonKey("allowOnlyTransactionBasedBilling") var allowOnlyTransactionBasedBilling: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is written as 1 or 0, and createFromParcel counts any non-zero int as true, so
        // both sides must keep this one-int layout.
        parcel.writeInt(if (allowOnlyTransactionBasedBilling) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethodInfo> = object : Parcelable.Creator<PaymentMethodInfo> {
            override fun createFromParcel(parcel: Parcel): PaymentMethodInfo {
                return PaymentMethodInfo(
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PaymentMethodInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
