/*
 * A pair of strings, an identifier kind and its value, that can be passed between Android
 * components as a Parcelable. writeToParcel writes type and then value, and Creator reads them
 * back in that same order.
 */
package marlon.mobilefor_4411.core.model.session.anpr

data class ANPRSessionIdentifier(
        @TYPE
        val type: String,

        val value: String
) : android.os.Parcelable {

    /**
     * The constants are plain strings, and the constructor does not check type against them.
     */
    annotation class TYPE {
        companion object {
            const val BAR_CODE = "BAR_CODE"

            const val QR_CODE = "QR_CODE"

            const val PIN_CODE = "PIN_CODE"
        }
    }

    override fun describeContents(): Int {
        return  0
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<ANPRSessionIdentifier> =
                ANPRSessionIdentifier.Creator()
    }

    class Creator : android.os.Parcelable.Creator<ANPRSessionIdentifier> {

        override fun createFromParcel(source: android.os.Parcel): ANPRSessionIdentifier {
            // Reads must follow the write order, type first and then value; `!!` throws if either
            // string was written as null.
            return ANPRSessionIdentifier(source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<ANPRSessionIdentifier?> {
            return arrayOfNulls(size)
        }

    }

}
