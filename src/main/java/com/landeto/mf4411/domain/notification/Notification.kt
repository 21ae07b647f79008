/*
 * Holds a notification that Gson fills from the JSON fields name, level and message, where message
 * maps keys to texts in several languages, and lets it travel in an Android Parcel. getMessage
 * picks one text by language code. writeToParcel and CREATOR must handle type, level and the map
 * in the same order.
 */
package com.landeto.mf4411.domain.notification

import android.os.Parcel
import android.os.Parcelable

import unnamed.ContextUtils
import com.google.gson.annotations.SerializedName

data class Notification(
    @field:SerializedName("name") var type: String?,
    @field:SerializedName("level") var level: String?,
    @field:SerializedName("message") var messagesMap: HashMap<String, String>?
) : Parcelable {

    /**
     * Passes the code through ContextUtils.getLanguageId and looks up the string form of the
     * result as the key; gives null when the map is null or has no such key.
     */
    fun getMessage(languageCode: String) = messagesMap?.get("${ContextUtils.getLanguageId(languageCode)}")

    // A leading 0 marks a null map, a 1 is followed by the size and the entries
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(level)
        if (messagesMap != null) {
            dest.writeInt(1)
            dest.writeInt(messagesMap!!.size)
            for ((key, value) in messagesMap!!) {
                dest.writeString(key)
                dest.writeString(value)
            }

        } else {
            dest.writeInt(0)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Notification> {
            override fun createFromParcel(source: Parcel): Notification {
                val type = source.readString()
                val level = source.readString()
                // Mirrors writeToParcel: a zero flag restores a null map, otherwise the next int
                // says how many key/value pairs follow.
                val messagesMap: HashMap<String, String>? = if (source.readInt() != 0) {
                    val size = source.readInt()
                    val map = HashMap<String?, String?>(size)
                    for (i in 0 until size) {
                        // Kotlin evaluates the index before the assigned value, so the key is read
                        // first, matching the key-then-value write order.
                        map[source.readString()] = source.readString()
                    }
                    // readString returns nullable strings, so the map is built with nullable types
                    // and then cast to the declared type.
                    @Suppress("UNCHECKED_CAST")
                    map as HashMap<String, String>
                } else {
                    null
                }
                return Notification(type, level, messagesMap)
            }

            override fun newArray(size: Int): Array<Notification?> = arrayOfNulls(size)
        }
    }
}
