/*
 * LicensePlate is a vehicle plate record filled by Gson from the JSON names in its annotations,
 * searchable by its lowercased name and sortable by plate number. It is Parcelable through a
 * hand-written Creator, which must read every value in the exact order writeToParcel writes it.
 * The nullable Boolean and the subscriptions are written after a 1 or 0 presence marker, and dates
 * go through writeSerializable, so null survives the round trip for each of them.
 */
package com.landeto.mf4411.domain

import android.os.Parcel
import android.os.Parcelable
import com.landeto.mf4411.domain.anpr.subscriptions.Subscriptions
import unnamed.Adapterable
import androidx.annotation.Keep
import unnamed.LabelMerger
import com.google.gson.annotations.SerializedName
import java.util.Collections
import java.util.Date
import java.util.Locale

class LicensePlate(
        @SerializedName("id") var id: Int = 0,
        @SerializedName("number") var number: String,
        @SerializedName("phone") val phone: String? = null,
        @SerializedName("name") var name: String?,
        @SerializedName("company_car") val companyCar: Boolean? = null,
        @SerializedName("comment") val comment: String? = null,
        @SerializedName("country") var countryCode: String?,
        @SerializedName("last_used") var lastUsedDate: Date? = null,
        @SerializedName("anpr_requested") var anprRequested: Boolean = false,
        @SerializedName("expiry_date") var expiryDate: Date? = null,
        @SerializedName("subscriptions") val subscriptions: Subscriptions? = null
) : Parcelable, LabelMerger.Searchable, Adapterable {

    /**
     * Keep stops shrinking tools from removing or renaming this class; sort() orders the list in
     * place by number through Comparator.
     */
    @Keep
    class List : ArrayList<LicensePlate>() {
        fun sort() {
            Collections.sort(this, LicensePlate.Comparator())
        }
    }

    class Comparator : java.util.Comparator<LicensePlate> {
        override fun compare(o1: LicensePlate?, o2: LicensePlate?): Int {
            // By number; a missing plate or number sorts first.
            return compareValues(o1?.number, o2?.number)
        }
    }

    /**
     * Lowercases with Locale.ROOT so the result does not depend on the device locale; a null name
     * gives an empty list, and the plate number is never a search term.
     */
    override fun getSearchTerms(): kotlin.collections.List<String> {
        return listOfNotNull(name?.lowercase(Locale.ROOT))
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(number)
        dest.writeString(phone)
        dest.writeString(name)
        // Marker, then value: null writes a single int 0, true writes 1 then 1, and false writes 1
        // then 0.
        companyCar?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeString(comment)
        dest.writeString(countryCode)
        dest.writeSerializable(lastUsedDate)
        dest.writeInt(if (anprRequested) 1 else 0)
        dest.writeSerializable(expiryDate)
        // Subscriptions follow a 1 marker and write themselves, while null writes only 0, so the
        // reader knows whether to call Subscriptions.CREATOR.
        subscriptions?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }

    }

    class Creator : Parcelable.Creator<LicensePlate> {
        override fun createFromParcel(parcel: Parcel): LicensePlate {
            val id = parcel.readInt()
            // number is non-null in the constructor, so a null string here throws
            // NullPointerException.
            val number = parcel.readString()!!
            val phone = parcel.readString()
            val name = parcel.readString()
            // Reads the marker first and reads the value int only when the marker is non-zero,
            // mirroring writeToParcel.
            val companyCar = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val comment = parcel.readString()
            val countryCode = parcel.readString()
            val lastUsedDate = parcel.readSerializable() as Date?
            val anprRequested = parcel.readInt() != 0
            val expiryDate = parcel.readSerializable() as Date?
            val subscriptions = if (parcel.readInt() != 0) Subscriptions.CREATOR.createFromParcel(parcel) else null
            return LicensePlate(
                    id = id,
                    number = number,
                    phone = phone,
                    name = name,
                    companyCar = companyCar,
                    comment = comment,
                    countryCode = countryCode,
                    lastUsedDate = lastUsedDate,
                    anprRequested = anprRequested,
                    expiryDate = expiryDate,
                    subscriptions = subscriptions,
            )
        }

        override fun newArray(size: Int): Array<LicensePlate?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Exposes the Creator as the static CREATOR field through JvmField, as Parcelable requires.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LicensePlate> = LicensePlate.Creator()
    }
}
