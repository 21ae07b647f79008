/*
 * Holds two optional lists of identifiers, keyed "pedestrian_entry" and "exit" in JSON, and
 * carries them through both Gson and Android Parcels. The deserializer from produceDeserializer
 * turns each array element into an identifier with the supplied Gson and collapses absent or empty
 * arrays to null. writeToParcel and Creator.createFromParcel share one layout: a presence flag,
 * then a count, then each item's strings, with pedestrian entries written before exits.
 */
package marlon.mobilefor_4411.core.model.session.anpr

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonDeserializer
import com.google.gson.annotations.SerializedName
import unnamed.asIterable

data class ANPRSessionIdentifiers(
        @SerializedName("pedestrian_entry")
        var pedestrianEntry: MutableList<ANPRSessionIdentifier>?,

        @SerializedName("exit")
        var exit: List<ANPRSessionIdentifier>?


) : Parcelable {


    annotation class Type {
        companion object {
            const val PEDESTRIAN_ENTRY = "pedestrian_entry"
            const val EXIT = "exit"
        }
    }

    override fun describeContents(): Int {
        return  0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each list is written as int 0 when null, or otherwise as int 1, its size, and each
        // identifier's two strings. For example, a one-item entry list with null exits writes 1,
        // 1, type, value, 0.
        if (pedestrianEntry == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)

            dest.writeInt(pedestrianEntry!!.size)
            for (item in pedestrianEntry!!) {
                item.writeToParcel(dest, flags)
            }
        }

        if (exit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)

            dest.writeInt(exit!!.size)
            for (item in exit!!) {
                item.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ANPRSessionIdentifiers> = Creator()

        fun produceDeserializer(gson: Gson): JsonDeserializer<ANPRSessionIdentifiers> =
                JsonDeserializer<ANPRSessionIdentifiers> { je, _, _ ->
                    val o = je.asJsonObject
                    // Elements for which gson.fromJson returns null, such as JSON nulls, are
                    // dropped by mapNotNull, so an array holding only nulls ends up as null.
                    val pedestrianEntries = o[Type.PEDESTRIAN_ENTRY]?.asIterable()?.mapNotNull {
                        gson.fromJson(it, ANPRSessionIdentifier::class.java)
                    }
                    val exits = o[Type.EXIT]?.asIterable()?.mapNotNull {
                        gson.fromJson(it, ANPRSessionIdentifier::class.java)
                    }
                    // Missing or empty lists are stored as null
                    ANPRSessionIdentifiers(if (pedestrianEntries.isNullOrEmpty()) null else ArrayList(pedestrianEntries),
                            if (exits.isNullOrEmpty()) null else ArrayList(exits))
                }
    }

    class Creator : Parcelable.Creator<ANPRSessionIdentifiers> {
        override fun createFromParcel(parcel: Parcel): ANPRSessionIdentifiers {
            // Reads must mirror writeToParcel exactly: flag, count, items, with pedestrian entries
            // first. Any mismatch shifts every later read, including the exits block.
            val pedestrianEntries: ArrayList<ANPRSessionIdentifier>? =
                    if (parcel.readInt() == 0) null else {
                        val pedestrianEntriesCount = parcel.readInt()
                        val pedestrianEntries = ArrayList<ANPRSessionIdentifier>(pedestrianEntriesCount)
                        for (ii in 0 until pedestrianEntriesCount) {
                            pedestrianEntries.add(ANPRSessionIdentifier.CREATOR.createFromParcel(parcel))
                        }
                        pedestrianEntries
                    }
            val exits: ArrayList<ANPRSessionIdentifier>? =
                    if (parcel.readInt() == 0) null else {
                        val count = parcel.readInt()
                        val exits = ArrayList<ANPRSessionIdentifier>(count)
                        for (ii in 0 until count) {
                            exits.add(ANPRSessionIdentifier.CREATOR.createFromParcel(parcel))
                        }
                        exits
                    }
            return ANPRSessionIdentifiers(pedestrianEntries, exits)
        }

        override fun newArray(size: Int): Array<ANPRSessionIdentifiers?> {
            return arrayOfNulls(size)
        }
    }
}
