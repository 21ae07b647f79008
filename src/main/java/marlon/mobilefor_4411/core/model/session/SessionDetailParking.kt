/*
 * Holds the details of a parking session, filled from JSON through Gson's SerializedName keys and
 * passed between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * form one protocol: both walk the same fields in the same order, and each nullable nested object
 * is preceded by an int presence flag. Only the constructor properties travel through the parcel.
 * The notification fields and the linked partner stay local to the instance.
 */
package marlon.mobilefor_4411.core.model.session

import android.os.Parcel
import android.os.Parcelable

import com.landeto.mf4411.domain.parking.Partner
import com.landeto.mf4411.domain.parking.Translations

import java.util.Date

import marlon.mobilefor_4411.core.model.ParkAndRideInfo

import com.google.gson.annotations.SerializedName

data class SessionDetailParking(

    @JvmField
    @SerializedName("licenseplate")
    var licensePlate: String? = null,

    @JvmField
    @SerializedName("licenseplate_name")
    var licensePlateName: String? = null,

    @JvmField
    @SerializedName("chargingbay")
    var chargingbay: String? = null,

    @JvmField
    @SerializedName("partner_id")
    var partnerId: Int = 0,

    @SerializedName("location_code")
    var locationCode: String? = null,

    @ParkingType
    @JvmField
    @SerializedName("type")
    var parkingType: String? = null,

    @JvmField
    @SerializedName("time_auto_stop")
    var timeAutoStop: Date? = null,

    @JvmField
    @SerializedName("ticket_number")
    var ticketNumber: String? = null,

    @JvmField
    @SerializedName("partner")
    var partnerName: String? = null,

    @JvmField
    @SerializedName("partner_translations")
    var partnerTranslations: Translations? = null,

    @JvmField
    @SerializedName("dayticket")
    var dayTicket: Boolean = false,

    @JvmField
    @SerializedName("free_session")
    var freeSession: Boolean = false,

    @JvmField
    @SerializedName("pmr_session")
    var pmrSession: Boolean = false,

    @JvmField
    @SerializedName("park_and_ride")
    var parkAndRideInfo: ParkAndRideInfo? = null
) : SessionDetail, Parcelable {
    /**
     * These three fields sit outside the constructor, so they are left out of the data class's
     * equals, hashCode and copy, and writeToParcel never writes them. After a parcel round trip
     * they come back as false, 0 and null.
     */
    var wasLastNotified: Boolean = false
    var notificationId: Int = 0
    var lastNotificationTime: Date? = null
    @Transient
    var partner: Partner? = null

    // Prefers the translated partner name; otherwise the linked partner's translation, else the raw name.
    fun getPartnerName(): String? {
        // If translations exist but getTranslation yields null, the method still falls through to
        // partner, then to partnerName.
        partnerTranslations?.getTranslation()?.let { return it }
        val partner = partner
        return if (partner != null) partner.translation else partnerName
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(licensePlate)
        dest.writeString(licensePlateName)
        dest.writeString(chargingbay)
        dest.writeInt(partnerId)
        dest.writeString(locationCode)
        dest.writeString(parkingType)
        // writeSerializable handles a null Date as well, and the reader casts the result back to
        // Date?.
        dest.writeSerializable(timeAutoStop)
        dest.writeString(ticketNumber)
        dest.writeString(partnerName)
        // A flag of 1 is followed by the nested object's own data, while 0 is followed by nothing.
        // createFromParcel reads this flag to decide whether to call Translations.CREATOR.
        dest.writeInt(if (partnerTranslations == null) 0 else 1)
        if (partnerTranslations != null) partnerTranslations!!.writeToParcel(dest, flags)
        dest.writeInt(if (dayTicket) 1 else 0)
        dest.writeInt(if (freeSession) 1 else 0)
        dest.writeInt(if (pmrSession) 1 else 0)
        dest.writeInt(if (parkAndRideInfo == null) 0 else 1)
        if (parkAndRideInfo != null) parkAndRideInfo!!.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SessionDetailParking> = object : Parcelable.Creator<SessionDetailParking> {
            override fun createFromParcel(`in`: Parcel): SessionDetailParking {
                // The method starts from the no-arg defaults, then overwrites the fields in
                // exactly the order writeToParcel wrote them. Reading even one field out of order
                // would shift every later read.
                val core = SessionDetailParking()
                core.licensePlate = `in`.readString()
                core.licensePlateName = `in`.readString()
                core.chargingbay = `in`.readString()
                core.partnerId = `in`.readInt()
                core.locationCode = `in`.readString()
                core.parkingType = `in`.readString()
                core.timeAutoStop = `in`.readSerializable() as Date?
                core.ticketNumber = `in`.readString()
                core.partnerName = `in`.readString()
                if (`in`.readInt() != 0) {
                    core.partnerTranslations = Translations.CREATOR.createFromParcel(`in`)
                }
                // Booleans travel as ints, and any nonzero value reads as true.
                core.dayTicket = `in`.readInt() != 0
                core.freeSession = `in`.readInt() != 0
                core.pmrSession = `in`.readInt() != 0
                if (`in`.readInt() != 0) {
                    core.parkAndRideInfo = ParkAndRideInfo.CREATOR.createFromParcel(`in`)
                }
                return core
            }

            // The array holds only nulls, sized as requested, which is what Parcelable.Creator
            // needs to build typed arrays.
            override fun newArray(size: Int): Array<SessionDetailParking?> {
                return arrayOfNulls(size)
            }
        }
    }
}
