/*
 * Carries a park-and-ride status plus optional parking and ticketing session ids, mapped from JSON
 * field names by Gson and passed between Android components as a Parcelable. The parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package marlon.mobilefor_4411.core.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringDef
import com.google.gson.annotations.SerializedName

data class ParkAndRideInfo(

    @Status
    @SerializedName("status")
    var status: String? = null,

    @SerializedName("parking_session")
    var parkingSessionId: Int? = null,

    @SerializedName("ticketing_session")
    var ticketingSessionId: Long? = null

) : Parcelable {

    /**
     * Lint limits status to these three strings; Gson does not enforce it when parsing.
     */
    @StringDef(Status.AVAILABLE, Status.UNAVAILABLE, Status.CLAIMED)
    annotation class Status {
        companion object {
            const val AVAILABLE = "available"
            const val UNAVAILABLE = "unavailable"
            const val CLAIMED = "claimed"
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        // Each nullable id is written after a presence flag: 0 for null, or 1 followed by the
        // value. A null parkingSessionId therefore takes up one int.
        if (parkingSessionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(parkingSessionId!!)
        }
        if (ticketingSessionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(ticketingSessionId!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParkAndRideInfo> {
        override fun createFromParcel(parcel: Parcel): ParkAndRideInfo {
            return ParkAndRideInfo(parcel)
        }

        override fun newArray(size: Int): Array<ParkAndRideInfo?> {
            return arrayOfNulls(size)
        }
    }
}
