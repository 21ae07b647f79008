/*
 * Holds one text in up to four languages, which Gson maps from numeric JSON keys, and picks the
 * variant for the app's language. All four strings are parcelled in a fixed order that the Creator
 * reads back by position into the constructor.
 */
package com.landeto.mf4411.domain.parking

import android.os.Parcel
import android.os.Parcelable
import com.landeto.mf4411.App
import com.google.gson.annotations.SerializedName

data class Translations(@SerializedName("1") val dutch: String? = null,
                        @SerializedName("2") val french: String? = null,
                        @SerializedName("3") val deutsch: String? = null,
                        @SerializedName("4") val english: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dutch)
        parcel.writeString(french)
        parcel.writeString(deutsch)
        parcel.writeString(english)
    }

    /**
     * Unknown language codes fall back to Dutch. For example, with "fr" and a blank French value,
     * takeIf yields null and the Dutch value is returned, which may itself be null.
     */
    fun getTranslation() : String? = when (App.instance.getLanguage2().lowercase()) {
        "de" -> deutsch
        "fr" -> french
        "en" -> english
        "nl" -> dutch
        else -> dutch
    }?.takeIf { it.isNotBlank() } ?: dutch

    /**
     * This order (Dutch, French, English, German) differs from the constructor and parcel order,
     * which puts German before English.
     */
    fun getTranslations(): MutableList<String?> = mutableListOf(dutch, french, english, deutsch)

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Translations> {
        override fun createFromParcel(parcel: Parcel): Translations {
            return Translations(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Translations?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Translations> = Creator()
    }
}
