/*
 * Holds one ticketing session detail that Gson fills from JSON by the mapped field keys and that
 * Android passes between components as a Parcelable. writeToParcel and Creator.createFromParcel
 * must handle the fields in exactly the same order, because a Parcel carries no field names. The
 * ticket type code also picks the localized name shown to users.
 */
package marlon.mobilefor_4411.core.model.session

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.model.ParkAndRideInfo
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor
 * for reflection-based creation.
 */
data class SessionDetailTicketing(

    @field:JsonKey("msisdn")
    var phoneNumber: String? = null,

    @field:JsonKey("ticket_type_id")
    var ticketTypeId: Int = 0,

    @field:JsonKey("ticket_type_code")
    var ticketTypeCode: String? = null,

    @field:JsonKey("ticket_type_name")
    var ticketTypeName: String? = null,

    @field:JsonKey("message")
    var message: String? = null,

    @field:JsonKey("originating_address")
    var originatingAddress: String? = null,

    @field:JsonKey("serial")
    var serial: String? = null,

    @field:JsonKey("checksum")
    var checksum: String? = null,

    @field:JsonKey("quick_checksum")
    var quickChecksum: String? = null,

    @field:JsonKey("day_code")
    var dayCode: String? = null,

    @field:JsonKey("duration")
    var duration: Int = 0,

    @field:JsonKey("device_id")
    var deviceId: String? = null,

    @field:JsonKey("tariff")
    var tariff: Int = 0,

    @field:JsonKey("park_and_ride")
    var parkAndRideInfo: ParkAndRideInfo? = null

) : SessionDetail, Parcelable {

    /**
     * Holds the known string values of ticketTypeCode; it is not applied to any element here.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class TypeCode {

        companion object {
            const val MT60 = "MT60"
            const val MLT60 = "MLT60"
        }
    }

    /**
     * "MT60" gives the MT60 string; "MLT60", null and any other code all give the MLT60 string.
     */
    fun getTypeName(context: Context): String {
        return when (ticketTypeCode) {
            TypeCode.MT60 -> context.getString(R.string.de_lijn_mt60_ticket)
            TypeCode.MLT60 -> context.getString(R.string.de_lijn_mlt60_ticket)
            else -> context.getString(R.string.de_lijn_mlt60_ticket)
        }
    }

    /**
     * The ticket id, duration and tariff are written as ints, and the string fields may be null.
     * The nested info must come last so that the reader sees its flag after tariff.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(phoneNumber)
        dest.writeInt(ticketTypeId)
        dest.writeString(ticketTypeCode)
        dest.writeString(ticketTypeName)
        dest.writeString(message)
        dest.writeString(originatingAddress)
        dest.writeString(serial)
        dest.writeString(checksum)
        dest.writeString(quickChecksum)
        dest.writeString(dayCode)
        dest.writeInt(duration)
        dest.writeString(deviceId)
        dest.writeInt(tariff)
        // A leading 0 marks a missing park-and-ride info, 1 a present one
        if (parkAndRideInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The !! is needed because Kotlin cannot smart-cast a mutable property after the null
            // check.
            parkAndRideInfo!!.writeToParcel(dest, flags)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the values back in writeToParcel's order; swapping two reads would silently mix up
     * fields of the same type.
     */
    class Creator : Parcelable.Creator<SessionDetailTicketing> {

        override fun createFromParcel(parcel: Parcel): SessionDetailTicketing = SessionDetailTicketing(
            phoneNumber = parcel.readString(),
            ticketTypeId = parcel.readInt(),
            ticketTypeCode = parcel.readString(),
            ticketTypeName = parcel.readString(),
            message = parcel.readString(),
            originatingAddress = parcel.readString(),
            serial = parcel.readString(),
            checksum = parcel.readString(),
            quickChecksum = parcel.readString(),
            dayCode = parcel.readString(),
            duration = parcel.readInt(),
            deviceId = parcel.readString(),
            tariff = parcel.readInt(),
            parkAndRideInfo = when (parcel.readInt()) {
                // Only 0 means absent; any other flag value, for example 1, reads a nested
                // ParkAndRideInfo from the parcel.
                0 -> null
                else -> ParkAndRideInfo.CREATOR.createFromParcel(parcel)
            }
        )

        override fun newArray(size: Int): Array<SessionDetailTicketing?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<SessionDetailTicketing> = Creator()
    }
}
