/*
 * Models a tariff as a list of regulations plus per-language URLs, and derives current and next
 * fare text by asking each regulation in order for its time frames. Query methods use the first
 * regulation that has a matching frame and return empty text or null when none does. The object
 * also writes itself into a Parcel, and Creator must read the fields back in exactly the order
 * writeToParcel writes them.
 */
package com.landeto.mf4411.domain.tariffs

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import unnamed.ContextUtils
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import java.util.LinkedHashMap

data class Tariff(
    var b2cCode: String,
    @SerializedName("regulations") var regulations: List<TariffRegulation>?,
    @SerializedName("tariffUrls") var tariffUrls: Map<String, String>?,
    var validUntil: Long = 0L
) : Parcelable {

    /**
     * Empty when no regulation has a current time frame or that frame has no fare, so callers can
     * test the result with isBlank.
     */
    fun getCurrentFareDescription(context: Context): String {
        return getCurrentTimeFrame()?.fare?.getSummary(context) ?: ""
    }

    fun getCurrentRegulationSummary(context: Context): String {
        return getCurrentTimeFrame()?.getSummary(context) ?: ""
    }

    /**
     * Picks the first regulation whose current time frame is non-null; with null or empty
     * regulations the result is null.
     */
    fun getCurrentTimeFrame(): TariffTimeFrame? {
        return regulations?.firstOrNull {
            it.getCurrentTimeFrame() != null
        }?.getCurrentTimeFrame()
    }

    /**
     * Tries the device language key, then "en", then the first value in map iteration order; null
     * only when tariffUrls is null or empty.
     */
    fun getLocalizedUrl(context: Context): String? {
        return tariffUrls?.let {
            it[ContextUtils.getLanguage(context)] ?: // Fallback to english
                it["en"] ?: // Fallback to other lang
                it.values.firstOrNull()
        }
    }

    fun getNextTimeFrame(): TariffTimeFrame? {
        return regulations?.firstOrNull {
            it.getNextTimeFrame() != null
        }?.getNextTimeFrame()
    }

    /**
     * Returns the list of the first regulation with a non-empty one, not a merge across
     * regulations.
     */
    fun getTimeFrames(): List<TariffTimeFrame>? {
        return regulations?.firstOrNull {
            !it.timeFrames.isNullOrEmpty()
        }?.timeFrames
    }

    /**
     * True only if both the regulation summary and the fare description of the current time frame
     * are non-blank.
     */
    fun hasCurrentTariffInformation(context: Context): Boolean {
        return !this.getCurrentRegulationSummary(context).isBlank() &&
            !getCurrentFareDescription(context).isBlank()
    }

    /**
     * Does nothing when regulations is null; otherwise every regulation is changed in place.
     */
    fun setMaxDurationsToRegulations() {
        this.regulations?.forEach { it.setMaxDurationToTimeFrames() }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout: code, then for each nullable collection a 0 or 1 presence flag followed by size and
     * items, then validUntil. Example: null regulations and one URL write code, 0, 1, 1, key,
     * value, validUntil.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(b2cCode)
        val regulations = regulations
        if (regulations == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(regulations.size)
            regulations.forEach { it.writeToParcel(parcel, flags) }
        }

        val tariffUrls = tariffUrls
        if (tariffUrls == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(tariffUrls.size)
            tariffUrls.entries.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
        writeLong(validUntil)
    }

    class Creator : Parcelable.Creator<Tariff> {
        override fun createFromParcel(parcel: Parcel): Tariff {
            // Constructor arguments are evaluated left to right, matching the write order of code,
            // regulations block, URL block, validUntil.
            return Tariff(
                parcel.readString()!!,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val nRegulations = parcel.readInt()
                    val result = ArrayList<TariffRegulation>(nRegulations)
                    repeat(nRegulations) {
                        result.add(TariffRegulation.CREATOR.createFromParcel(parcel))
                    }
                    result
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val nMaps = parcel.readInt()
                    // A LinkedHashMap keeps entry order, which getLocalizedUrl's last fallback
                    // depends on.
                    val result = LinkedHashMap<String, String>(nMaps)
                    repeat(nMaps) {
                        val k = parcel.readString()!!
                        result[k] = parcel.readString()!!
                    }
                    result
                },
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Tariff?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android looks up this static CREATOR field to rebuild Tariff objects from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Tariff> = Creator()
    }
}
