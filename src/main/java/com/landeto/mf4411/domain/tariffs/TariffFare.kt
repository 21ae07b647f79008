/*
 * Holds a fare as a description plus parts and turns them into a one-line summary, where each part
 * writes its own text and may contribute none. setMaxDurationToFareParts changes every part in
 * place. Parcel writing and reading follow the same order of description, part count, then each
 * part.
 */
package com.landeto.mf4411.domain.tariffs

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class TariffFare(
    @SerializedName("description")
    val description: String,
    @SerializedName("parts")
    val parts: List<TariffFarePart>
) : Parcelable {

    /**
     * Joins the summaries of the parts with " | ".
     * With more than three summaries, only the first two and the last one are shown.
     */
    fun getSummary(context: Context): String {
        // A fare given as text only (as the tariffs of a location come) shows that text.
        if (parts.isEmpty()) return description
        val partsSummaries = mutableListOf<String>()
        // isNormalFare is true only for a fare with a single part and is passed to every part; a
        // part returning null is left out, so the list can be shorter than parts.
        parts.forEach { part ->
            val isNormalFare = parts.size <= 1
            part.getSummary(context, isNormalFare)?.let { partsSummary ->
                partsSummaries.add(partsSummary)
            }
        }

        // Example: summaries A, B, C, D, E give "A | B | E"; exactly three, A, B, C, give "A | B |
        // C".
        return if (partsSummaries.size > 3) {
            partsSummaries.subList(0, 2).joinToString(" | ") +
                " | " + partsSummaries.last()
        } else {
            partsSummaries.joinToString(" | ")
        }
    }

    /**
     * Every part gets the same value; an empty parts list changes nothing.
     */
    fun setMaxDurationToFareParts(maxDuration: Int) {
        parts.forEach { part ->
            part.maxDuration = maxDuration
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeInt(parts.size)
        parts.forEach { it.writeToParcel(parcel, flags) }
    }

    class Creator : Parcelable.Creator<TariffFare> {
        override fun createFromParcel(parcel: Parcel): TariffFare {
            val description = parcel.readString()!!
            // Reads the count written by writeToParcel and then that many parts, so both sides
            // must agree on each part's layout.
            val nParts = parcel.readInt()
            val parts = ArrayList<TariffFarePart>(nParts)
            repeat(nParts) {
                parts.add(TariffFarePart.CREATOR.createFromParcel(parcel))
            }
            return TariffFare(description, parts)
        }

        override fun newArray(size: Int): Array<TariffFare?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TariffFare> = Creator()
    }
}
