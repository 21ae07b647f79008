/*
 * Holds Dutch, French and English versions of a text, picks one by the app language, and parcels
 * the three in a fixed order.
 */
package marlon.mobilefor_4411.core.model

import android.os.Parcel
import android.os.Parcelable
import com.landeto.mf4411.App
import com.google.gson.annotations.SerializedName
import java.util.Locale

@Suppress("PropertyName")
data class ISO639(
        @SerializedName("nl") val dutch: String? = null,
        @SerializedName("fr") val french: String? = null,
        @SerializedName("en") val english: String? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * "en" and "fr" select their own field, and any other language selects Dutch. A null pick
     * falls back to dutch, uncapitalized. Example: with language "FR", french "bonjour" gives
     * "Bonjour".
     */
    fun getTranslation(app: App = App.instance): String? {
        return when (app.getLanguage2().lowercase(Locale.ROOT)) {
            "en" -> english
            "fr" -> french
            else -> dutch
        }?.capitalize() ?: dutch
    }

    /**
     * True only when all three are null; empty strings count as present.
     */
    fun isEmpty() = listOf(dutch, french, english).all { null == it }

    /**
     * The write order dutch, french, english must match the Creator's reads, which fill the
     * constructor in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dutch)
        dest.writeString(french)
        dest.writeString(english)
    }

    class Creator : Parcelable.Creator<ISO639> {
        override fun createFromParcel(parcel: Parcel): ISO639 {
            return ISO639(
                    parcel.readString(), parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ISO639?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ISO639> = Creator()
    }
}
