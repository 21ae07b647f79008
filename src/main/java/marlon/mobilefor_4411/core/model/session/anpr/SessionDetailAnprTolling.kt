/*
 * Holds the vehicle and toll gate details of an ANPR tolling session, built from JSON by a Gson
 * deserializer and passed between Android components in a Parcel. The deserializer flattens the
 * nested vehicle and toll_gate objects into four strings. writeToParcel and Creator write and read
 * those strings in the same fixed order.
 */
package marlon.mobilefor_4411.core.model.session.anpr

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonDeserializer
import marlon.mobilefor_4411.core.model.session.SessionDetail

data class SessionDetailAnprTolling(

    val vehicleLicensePlate: String,

    val vehicleCountry: String,

    val tollgateName: String,

    val tollgatePartnerCode: String

) : SessionDetail, Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SessionDetailAnprTolling> = Creator()

        fun produceDeserializer(): JsonDeserializer<SessionDetailAnprTolling> {
            return JsonDeserializer { kv, _, _ ->
                val ov = kv.asJsonObject

                // Both nested objects and all four inner keys are required; a missing one yields
                // null, and the following asJsonObject or asString call throws.
                val vehicleObj = ov["vehicle"].asJsonObject
                val tollgateObj = ov["toll_gate"].asJsonObject

                val vehicleLicensePlate = vehicleObj["license_plate"].asString
                val vehicleCountry = vehicleObj["country"].asString
                val tollgateName = tollgateObj["name"].asString
                val tollgatePartnerCode = tollgateObj["partner_code"].asString

                SessionDetailAnprTolling(
                    vehicleLicensePlate = vehicleLicensePlate,
                    vehicleCountry = vehicleCountry,
                    tollgateName = tollgateName,
                    tollgatePartnerCode = tollgatePartnerCode
                )
            }
        }
    }

    override fun describeContents() = 0

    /**
     * This order must match the read order in Creator.createFromParcel, because the Parcel stores
     * values without names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(vehicleLicensePlate)
        writeString(vehicleCountry)
        writeString(tollgateName)
        writeString(tollgatePartnerCode)
    }

    class Creator : Parcelable.Creator<SessionDetailAnprTolling> {
        /**
         * Each !! assumes a non-null string, which holds for parcels made by writeToParcel, since
         * all four properties are non-null.
         */
        override fun createFromParcel(source: Parcel): SessionDetailAnprTolling = SessionDetailAnprTolling(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!
        )

        override fun newArray(size: Int): Array<SessionDetailAnprTolling?> = arrayOfNulls(size)
    }
}
