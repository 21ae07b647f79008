/*
 * Represents a session detail that carries no data, yet still round-trips through a Parcel by
 * writing one int marker and reading it back.
 */
package marlon.mobilefor_4411.core.model.session

import android.os.Parcel
import android.os.Parcelable

class SessionDetailParkAndRide() : SessionDetail, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SessionDetailParkAndRide> = Creator()
    }

    class Creator : Parcelable.Creator<SessionDetailParkAndRide> {
        override fun createFromParcel(parcel: Parcel): SessionDetailParkAndRide {
            // The marker is read and discarded only to advance the parcel position past what
            // writeToParcel wrote.
            parcel.readInt()
            return SessionDetailParkAndRide()
        }

        override fun newArray(size: Int): Array<SessionDetailParkAndRide?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The class has no state; a single marker value is written
        dest.writeInt(1)
    }
}
