/*
 * Holds the stations, date, class, codes, ticket data, product and travellers of a session, filled
 * from JSON by Gson through the annotated key names and passed between Android components as a
 * Parcelable. writeToParcel flattens the thirteen strings, then the product, then the traveller
 * list in a fixed order, and Creator.createFromParcel reads them back in exactly that order, so
 * the two methods must always be changed together.
 */
package marlon.mobilefor_4411.core.model.session

import android.os.Parcel
import android.os.Parcelable
import com.landeto.mf4411.domain.nmbs.NmbsProduct
import com.landeto.mf4411.domain.nmbs.NmbsTraveller
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Each JsonField string decides which JSON key fills the property, so renaming a Kotlin property
 * is harmless but editing an annotation changes what Gson reads.
 */
data class SessionDetailNmbs(
        @field:JsonField("departure_station") var departureStation: String,
        @field:JsonField("destination_station") var destinationStation: String,
        @field:JsonField("departure_station_id") var departureStationId: String,
        @field:JsonField("destination_station_id") var destinationStationId: String,
        @field:JsonField("departure_date") var departureDateString: String,
        @field:JsonField("journey_type") var journeyType: String,
        @field:JsonField("traveler_class") var travellerClass: String,
        @field:JsonField("traveler_type") var travellerType: String,
        @field:JsonField("long_sms_code") var smsCode: String,
        @field:JsonField("short_sms_code") var shortSmsCode: String,
        @field:JsonField("bar_code") var barCode: String,
        @field:JsonField("ticket_number") var ticketNumber: String,
        @field:JsonField("transaction_number") var transactionNumber: String,
        @field:JsonField("product") var product: NmbsProduct,
        @field:JsonField("travelers") var travellers: List<NmbsTraveller>) : SessionDetail, Parcelable {



    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SessionDetailNmbs> = Creator()
    }

    class Creator : Parcelable.Creator<SessionDetailNmbs> {
        override fun createFromParcel(parcel: Parcel): SessionDetailNmbs {
            // The parcel carries no field tags, only position, so a reordering here silently
            // assigns values to the wrong properties; each !! throws if a string slot holds null.
            // The traveller list is rebuilt from the count written first, calling
            // NmbsTraveller.CREATOR once per index in order: a count of 2 gives two reads, a count
            // of 0 an empty list.
            return SessionDetailNmbs(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    NmbsProduct.CREATOR.createFromParcel(parcel),
                    MutableList(parcel.readInt(),
                            { index -> NmbsTraveller.CREATOR.createFromParcel(parcel) })
                        )
        }
        /**
         * Only allocates a null-filled array of the requested size for the Parcelable framework.
         */
        override fun newArray(size: Int): Array<SessionDetailNmbs?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the contract createFromParcel relies on.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(departureStation)
        dest.writeString(destinationStation)
        dest.writeString(departureStationId)
        dest.writeString(destinationStationId)
        dest.writeString(departureDateString)
        dest.writeString(journeyType)
        dest.writeString(travellerClass)
        dest.writeString(travellerType)
        dest.writeString(smsCode)
        dest.writeString(shortSmsCode)
        dest.writeString(barCode)
        dest.writeString(ticketNumber)
        dest.writeString(transactionNumber)
        // The product is written inline with no presence marker, so the reader calls
        // NmbsProduct.CREATOR directly at this same position.
        product.writeToParcel(dest, flags)
        // Traveller count first, then each traveller
        dest.writeInt(travellers.size)
        travellers.forEach { it.writeToParcel(dest, flags) }
    }

}
