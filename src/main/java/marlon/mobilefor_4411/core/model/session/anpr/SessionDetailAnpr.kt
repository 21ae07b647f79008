/*
 * Models an ANPR parking session that can be built from JSON and passed through an Android Parcel.
 * produceDeserializer reads four required string keys and optional location, plate and identifier
 * keys, and hands the nested objects to the supplied Gson. For Q-Park sessions it then adds a
 * default PIN_CODE pedestrian identifier. writeToParcel and Creator.createFromParcel share one
 * field order, with an int presence flag before each nullable double and nested parcelable, so a
 * change to one needs the same change in the other.
 */
package marlon.mobilefor_4411.core.model.session.anpr

import android.os.Parcel
import android.os.Parcelable
import com.landeto.mf4411.domain.LicensePlate
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.JsonDeserializer
import com.google.gson.annotations.SerializedName
import marlon.mobilefor_4411.core.model.session.SessionDetail
import unnamed.asDoubleOrNull
import unnamed.asJsonElementOrNull
import unnamed.asStringOrNull

data class SessionDetailAnpr(

        @SerializedName("type") var type: String,

        @SerializedName("phone") var phone: String,

        @SerializedName("license_plate") var licensePlate: String,

        @SerializedName("external_reference") var externalReference: String,

        @SerializedName("location_id") var locationId: String?,

        @SerializedName("location_name") var locationName: String?,

        @SerializedName("latitude") var latitude: Double?,

        @SerializedName("longitude") var longitude: Double?,

        @SerializedName("customer_plate") var customerPlate: LicensePlate?,

        @SerializedName("session_identifiers") var sessionIdentifiers: ANPRSessionIdentifiers?

): SessionDetail, Parcelable {

    /**
     * TYPE holds the string values that the type field is compared with; the deserializer acts
     * only on QPARK, and only QPARK and TRUPARK get a display name.
     */
    annotation class TYPE {
        companion object {
            const val QPARK = "qpark"

            const val TRUPARK = "trupark"

            const val WPS = "wps"
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SessionDetailAnpr> = Creator()

        /**
         * The gson argument is used only for the nested customer_plate and session_identifiers
         * objects, so it must be able to map LicensePlate and ANPRSessionIdentifiers.
         */
        fun produceDeserializer(gson: Gson): JsonDeserializer<SessionDetailAnpr> {
            return JsonDeserializer { kv, _, _ ->
                val ov               = kv.asJsonObject

                // type, phone, license_plate and external_reference are required: a missing key
                // makes get return null, and the asString call on it throws, which fails the whole
                // deserialization.
                val type             = ov.get("type").asString
                val phone            = ov.get("phone").asString
                val licensePlate     = ov.get("license_plate").asString
                val externalRef      = ov.get("external_reference").asString
                // The optional keys use safe calls, so an absent key yields null here instead of
                // an exception.
                val locationId       = ov.get("location_id")?.asStringOrNull()
                val locationName     = ov.get("location_name")?.asStringOrNull()
                val latitude         = ov.get("latitude")?.asDoubleOrNull()
                val longitude        = ov.get("longitude")?.asDoubleOrNull()
                // When the key is absent, the element passed is null and Gson's fromJson returns
                // null for it, which leaves the field null.
                val plate            = gson.fromJson(ov.get("customer_plate")?.asJsonElementOrNull(), LicensePlate::class.java)
                val identifiers      = gson.fromJson(ov.get("session_identifiers")?.asJsonElementOrNull(), ANPRSessionIdentifiers::class.java)
                val anpr             = SessionDetailAnpr(
                        type         = type,
                        phone        = phone,
                        licensePlate = licensePlate,
                        externalReference = externalRef,
                        locationId   = locationId,
                        locationName = locationName,
                        latitude     = latitude,
                        longitude    = longitude,
                        customerPlate = plate,
                        sessionIdentifiers = identifiers
                )

                if (anpr.type == TYPE.QPARK) {
                    // Q-Park sessions get a pedestrian PIN code entry when none is present
                    val identifier = ANPRSessionIdentifier("PIN_CODE", "4411B")

                    // There are three cases: an existing list gains a PIN_CODE entry; identifiers
                    // without a list get a new one-element list; no identifiers at all get a new
                    // object holding just this entry. For example, a qpark session whose
                    // pedestrianEntry holds one QR entry ends with two entries.
                    val pedestrianEntry = anpr.sessionIdentifiers?.pedestrianEntry
                    if (pedestrianEntry != null) {
                        // An existing PIN_CODE entry is kept as it is, so a PIN code sent by the
                        // server is never replaced by the default one.
                        if (pedestrianEntry.none { entry -> entry.type == "PIN_CODE" })
                            pedestrianEntry.add(identifier)
                    } else {
                        val sessionIdentifiers = anpr.sessionIdentifiers
                        if (sessionIdentifiers != null) {
                            sessionIdentifiers.pedestrianEntry = arrayListOf(identifier)
                        } else {
                            anpr.sessionIdentifiers = ANPRSessionIdentifiers(arrayListOf(identifier), null)
                        }
                    }
                }

                return@JsonDeserializer anpr
            }
        }
    }

    /**
     * Returns a point only when both coordinates are present; latitude 52.1 with no longitude
     * gives null.
     */
    fun getLocation(): LatLng? {
        val latitudeVal = latitude ?: return null
        val longitudeVal = longitude ?: return null
        return LatLng(latitudeVal, longitudeVal)
    }

    /**
     * Any other type, including TYPE.WPS, yields an empty string.
     */
    fun getTypeName(): String {
        when (type) {
            TYPE.QPARK   -> return "Q-Park"
            TYPE.TRUPARK -> return "Trupark"
        }
        return ""
    }

    override fun describeContents() = 0

    /**
     * Each nullable value is preceded by an int flag, 0 for null and 1 for present, and the value
     * is written only when the flag is 1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeString(phone)
        writeString(licensePlate)
        writeString(externalReference)
        writeString(locationId)
        writeString(locationName)
        // The local copies of the var properties let the compiler smart-cast them to non-null
        // after the null check.
        val latitude = this@SessionDetailAnpr.latitude
        if (latitude == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(latitude)
        }
        val longitude = this@SessionDetailAnpr.longitude
        if (longitude == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(longitude)
        }
        val customerPlate = this@SessionDetailAnpr.customerPlate
        if (customerPlate == null) {
            writeInt(0)
        } else {
            writeInt(1)
            customerPlate.writeToParcel(this, flags)
        }
        val sessionIdentifiers = this@SessionDetailAnpr.sessionIdentifiers
        if (sessionIdentifiers == null) {
            writeInt(0)
        } else {
            writeInt(1)
            sessionIdentifiers.writeToParcel(this, flags)
        }
    }

    class Creator : Parcelable.Creator<SessionDetailAnpr> {
        /**
         * Arguments are read by position in constructor order. The four !! reads match strings
         * written from non-null properties, and each flag read decides whether the following value
         * is read.
         */
        override fun createFromParcel(source: Parcel): SessionDetailAnpr = SessionDetailAnpr(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readDouble(),
                if (source.readInt() == 0) null else source.readDouble(),
                if (source.readInt() == 0) null else LicensePlate.CREATOR.createFromParcel(source),
                if (source.readInt() != 0) ANPRSessionIdentifiers.CREATOR.createFromParcel(source) else null
        )

        override fun newArray(size: Int): Array<SessionDetailAnpr?> = arrayOfNulls(size)
    }
}
