/*
 * Models a parking partner whose constructor fields are filled from JSON keys via Gson's
 * SerializedName mapping. An init step replaces the display translation with a normalized
 * translated name when one exists. The partner can travel between Android components through the
 * Parcelable pair of private constructor and writeToParcel, or as JSON through the companion
 * helpers. The places and zones sets live outside the constructor, so neither route carries them.
 * Equality and hashing depend on id alone.
 */
package com.landeto.mf4411.domain.parking

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import unnamed.Adapterable
import unnamed.Logger
import unnamed.LabelMerger
import unnamed.TextUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class Partner(@field:SerializedName("id") val id: Int,
                   @field:SerializedName("name") val title: String,
                   @field:SerializedName("transactioncost") val transactioncost: Int,
                   @field:SerializedName("location_type") val locationType: String,
                   @field:SerializedName("has_qr_codes") val hasQrCodes: Boolean,
                   @field:SerializedName("has_tariffs") val supportsTariffs: Boolean? = false,
                   @field:SerializedName("has_pmr_enabled") val hasPmrEnabled: Boolean,
                   @field:SerializedName("pmr_transactioncost") val pmrTransactioncost: Int,
                   @field:SerializedName("prefix") val prefix: String,
                   @field:SerializedName("country") val country: String,
                   @field:SerializedName("translations") val translations: Translations,
                   @field:SerializedName("coordinates") val coordinates: ArrayList<String>?, // latitude and longitude as strings, may use a decimal comma
                   @field:SerializedName("code") val code: String?,
                   @field:SerializedName("last_place_cache_time") var lastPlaceCacheTime: Long = 0,
                   @field:SerializedName("last_zone_cache_time") var lastZoneCacheTime: Long = 0
) : Parcelable, LabelMerger.Searchable, Adapterable {

    /**
     * Starts as the title; init overrides it only when a translation exists and normalizing it
     * yields a non-null value.
     */
    var translation: String = title

    /**
     * Not part of the parcel, so a partner read back from a Parcel starts with empty places and
     * zones.
     */
    var places: Set<Place> = mutableSetOf()
    var zones: Set<Zone> = mutableSetOf()

    init {
        translations.getTranslation()?.let {
            translation = TextUtils.normalize(it) ?: translation
        }
    }

    override fun getSearchTerms(): kotlin.collections.List<String> {
        // Null translations are dropped so search only sees real terms.
        return translations.getTranslations().filterNotNull()
    }

    /**
     * Commas become dots and whitespace is stripped, so " 52,37 " parses to 52.37. Any exception
     * is logged and yields null. This includes a list with fewer than two entries or a non-numeric
     * value.
     */
    fun getLatLng(): LatLng? {

        var latLng: LatLng? = null

        try {

            var lat : Double? = null
            var lng : Double? = null

            coordinates?.get(0)?.replace(",", ".")?.let {
                lat = it.replace("\\s".toRegex(), "").toDouble()
            }

            coordinates?.get(1)?.replace(",", ".")?.let {
                lng = it.replace("\\s".toRegex(), "").toDouble()
            }

            // A null first or second entry leaves its value unset, so the result stays null.
            if(lat != null && lng != null) {
                latLng = LatLng(lat!!, lng!!)
            }

        } catch (ex: Exception) {
            Logger.log("Failed parsing latLng: " + coordinates + " ex: " + ex.message)
        }

        return latLng
    }

    /**
     * Checks only that two non-null entries exist, not that they parse, so getLatLng can still
     * return null when this is true.
     */
    fun hasCoordinates(): Boolean {
        return coordinates != null && coordinates.size >= 2
                && coordinates[0] != null && coordinates[1] != null
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, so both must change together.
     * The nullable supportsTariffs takes a presence int and then a value int.
     */
    private constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString()!!, parcel.readInt(),
            parcel.readString()!!, parcel.readInt() != 0, if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readInt() != 0, parcel.readInt(), parcel.readString()!!, parcel.readString()!!, Translations.CREATOR
            .createFromParcel(parcel), parcel.createStringArrayList(), parcel.readString(),
            parcel.readLong(), parcel.readLong())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int
    ) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeInt(transactioncost)
        dest.writeString(locationType)
        dest.writeInt((if (hasQrCodes) 1 else 0))
        // Encodes null as 0, true as 1,1 and false as 1,0, matching the two reads in the parcel
        // constructor.
        if (supportsTariffs == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (supportsTariffs) 1 else 0)
        }
        dest.writeInt((if (hasPmrEnabled) 1 else 0))
        dest.writeInt(pmrTransactioncost)
        dest.writeString(prefix)
        dest.writeString(country)
        // Translations writes itself inline and is read back by Translations.CREATOR at the same
        // position.
        translations.writeToParcel(dest, flags)
        // Translation is not written; the parcel constructor runs init, which derives it again.
        dest.writeStringList(coordinates)
        dest.writeString(code)
        dest.writeLong(lastPlaceCacheTime)
        dest.writeLong(lastZoneCacheTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Partner> = object : Parcelable.Creator<Partner> {
            override fun createFromParcel(parcel: Parcel): Partner {
                return Partner(parcel)
            }

            override fun newArray(size: Int): Array<Partner?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Both helpers create a fresh Gson each call and use the SerializedName keys for field
         * names.
         */
        fun getJsonfromPartner(partner: Partner): String { return Gson().toJson(partner) }

        fun getPartnerFromJson(json: String): Partner { return Gson().fromJson(json, Partner::class.java) }
    }

    class List : ArrayList<Partner> {
        constructor() : super()

        constructor(initialCapacity: Int) : super(initialCapacity)

        constructor(c: Collection<Partner>) : super(c)
    }

    /**
     * Two partners with the same id are equal even if every other field differs. hashCode returns
     * id to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        return if (other is Partner) {
            id == other.id
        } else false
    }

    override fun hashCode(): Int {
        return id
    }
}
