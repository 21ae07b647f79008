/*
 * Carries a backend error reply as an exception whose content is Parcelable. Content is parcelled
 * as the message, then a 0 or 1 presence flag, then, when present, the Translations title and
 * description in order. Each Creator reads back in exactly that order.
 */
package marlon.mobilefor_4411.core.backend.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import marlon.mobilefor_4411.core.backend.response.BaseResponseContainer
import marlon.mobilefor_4411.core.model.ISO639

class BackendException(val errorResponse: BaseResponseContainer<Content>) : Exception() {

    data class Content(
            @SerializedName("message") val message: String, @SerializedName("translations") val translations: Translations?
    ) : Parcelable {
        override fun describeContents() = 0

        data class Translations(
                @SerializedName("title") val title: ISO639, @SerializedName("description") val description: ISO639
        ) : Parcelable {
            override fun describeContents() = 0

            /**
             * The Creator reads title and then description, so this write order must match it.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                title.writeToParcel(dest, flags)
                description.writeToParcel(dest, flags)
            }

            class Creator : Parcelable.Creator<Translations> {
                override fun createFromParcel(parcel: Parcel): Translations {
                    return Translations(
                            ISO639.CREATOR.createFromParcel(parcel), ISO639.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<Translations?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                /**
                 * As a static field, CREATOR is what the Android parcel framework looks up when it
                 * rebuilds the object.
                 */
                @JvmField
                val CREATOR: Parcelable.Creator<Translations> = Creator()
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(message)

            // Writing 1 followed by the fields marks translations as present. Writing 0 alone
            // marks null, and the Creator's readInt check depends on this.
            dest.let { p ->
                translations?.let {
                    p.writeInt(1)
                    it.writeToParcel(p, flags)
                } ?: p.writeInt(0)
            }
        }

        class Creator : Parcelable.Creator<Content> {
            override fun createFromParcel(parcel: Parcel): Content {
                // Reads in the order the values were written: the message, then the flag that
                // decides whether a Translations follows. The !! throws if the message string is
                // null.
                return Content(parcel.readString()!!, parcel.let {
                    if (it.readInt() == 0) null else Translations.CREATOR.createFromParcel(it)
                })
            }

            override fun newArray(size: Int): Array<Content?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Content> = Creator()
        }
    }
}
