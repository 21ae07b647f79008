/*
 * Models one phone line's settings and credit state, which Gson maps from JSON and Android passes
 * between components as a Parcelable. The credit limit is stored at 100 times the unit that
 * setCreditLimitToCents takes and getCreditLimitToEuro returns, and the usage percentage is
 * derived from the limit and usage. writeToParcel and CREATOR handle fields in one fixed order, so
 * any field change must be made in both.
 */
package com.landeto.mf4411.domain

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import unnamed.Adapterable
import com.google.gson.annotations.SerializedName as JsonKey
import unnamed.LabelMerger
import unnamed.MsisdnFormatter

data class PhoneDetails(
    @field:JsonKey("msisdn") val msisdn: String,
    @field:JsonKey("id") var id: String?,
    @field:JsonKey("name") var name: String?,
    @field:JsonKey("status") var status: String? = "",
    @field:JsonKey("administrator") var administrator: Boolean = false,
    @field:JsonKey("credit_limit") var creditLimit: Int = 500000,
    @field:JsonKey("language") var language: Int? = null,
    @field:JsonKey("confirmation_message") var confirmationMessage: Boolean = true,
    @field:JsonKey("notification_bills") var notificationBills: Boolean = false,
    @field:JsonKey("credit_usage") var creditUsage: Int = 0,
    @field:JsonKey("credit_enabled") var creditEnabled: Boolean = false,
    @field:JsonKey("credit_reset_on_billing") var creditResetOnBilling: Boolean = true
) : Parcelable, Adapterable, LabelMerger.Searchable
{
    fun getFormattedMsisdn(context: Context): String
    {
        return MsisdnFormatter.format(context, this.msisdn)
    }

    override fun getSearchTerms(): List<String>
    {
        // Only the name is searchable, so a null name gives an empty list.
        return listOf(this.name).filterNotNull()
    }

    fun setCreditLimitToCents(value : Int)
    {
        // Scales by 100, so 25 is stored as 2500; inputs above about 21 million wrap around
        // through Int overflow.
        this.creditLimit = value * 100
    }

    fun getCreditLimitToEuro() : Int
    {
        // Integer division drops the remainder, so a stored 2599 returns 25.
        return this.creditLimit / 100
    }

    fun getCreditUsedPercentage() : Int
    {
        // A zero limit returns 0 at once, which avoids dividing by zero.
        val percentage = if (this.creditLimit == 0)
        {
            0
        }
        else
        {
            (this.creditUsage * 100) / this.creditLimit
        }
        // Usage above the limit reads 100 and negative results read 0.
        return percentage.coerceIn(0, 100)
    }

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeString(this.msisdn)
        parcel.writeString(this.id)
        parcel.writeString(this.name)
        parcel.writeString(this.status)
        parcel.writeInt(if (this.administrator) 1 else 0)
        parcel.writeInt(this.creditLimit)
        // Presence flag; the value itself follows only when set
        val language = this.language
        if (language == null)
        {
            parcel.writeInt(0)
        }
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(language)
        }
        parcel.writeInt(if (this.confirmationMessage) 1 else 0)
        parcel.writeInt(if (this.notificationBills) 1 else 0)
        parcel.writeInt(this.creditUsage)
        parcel.writeInt(if (this.creditEnabled) 1 else 0)
        parcel.writeInt(if (this.creditResetOnBilling) 1 else 0)
    }

    companion object
    {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhoneDetails>
        {
            override fun createFromParcel(parcel: Parcel): PhoneDetails
            {
                // Kotlin evaluates arguments left to right, so the reads follow the write order.
                // The language flag decides whether a second int is read, and the !! throws if
                // msisdn comes back null.
                return PhoneDetails(parcel.readString()!!, parcel.readString(),  parcel.readString(), parcel.readString(),
                        parcel.readInt() != 0, parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt(), parcel.readInt() != 0, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<PhoneDetails?>
            {
                return arrayOfNulls(size)
            }
        }
    }
}
