/*
 * Holds a tariff's time frames and finds the one that applies now and the one that starts next,
 * each by scanning the frames in startTime order and taking the first match. The parcel form
 * writes id, description, a 0/1 presence flag, the count, and then each frame, and CREATOR reads
 * them back in that order.
 */
package com.landeto.mf4411.domain.tariffs

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TariffRegulation(
    @SerializedName("id")
    var id: String,
    @SerializedName("description")
    var description: String?,
    @SerializedName("timeFrames")
    var timeFrames: ArrayList<TariffTimeFrame>?,
) : Parcelable {


    /**
    returns the current [TariffTimeFrame] if there is one, null if there is not
     **/
    fun getCurrentTimeFrame(): TariffTimeFrame? {
        // Because the scan goes in start order, the earliest-starting frame wins when frames
        // overlap.
        return sortedTimeFrames()?.find { it.isDateInTimeFrame() }
    }

    /**
    we need to return
    the next [TariffTimeFrame] to be run
    if there is no longer [TariffTimeFrame] to run
    then there is no next [TariffTimeFrame]
    so we return null
     **/
    fun getNextTimeFrame(): TariffTimeFrame? {
        return sortedTimeFrames()?.find { it.startsAfterNow() }
    }

    /**
    calls [TariffTimeFrame.setMaxDurationToFare] on every [TariffTimeFrame]
     **/
    fun setMaxDurationToTimeFrames() {
        timeFrames?.forEach { it.setMaxDurationToFare() }
    }

    /**
     * sortedBy returns a new list and leaves timeFrames in its stored order.
     */
    fun sortedTimeFrames(): List<TariffTimeFrame>? = timeFrames?.sortedBy { it.startTime }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(description)
        timeFrames?.let { timeFrames ->
            out.writeInt(1)
            // The count comes before the frames so CREATOR knows how many to read.
            out.writeInt(timeFrames.size)
            timeFrames.forEach {
                it.writeToParcel(out, flags)
            }
        } ?: out.writeInt(0)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<TariffRegulation> {

            override fun createFromParcel(parcel: Parcel): TariffRegulation {

                return TariffRegulation(
                    id = parcel.readString()!!,
                    description = parcel.readString(),
                    timeFrames = if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        val list = ArrayList<TariffTimeFrame>(size)
                        for (i in 0 until size) {
                            // TariffTimeFrame.CREATOR must read exactly what that frame's
                            // writeToParcel wrote, or every later read in the parcel is
                            // misaligned.
                            list.add(
                                TariffTimeFrame.CREATOR.createFromParcel(
                                    parcel
                                )
                            )
                        }
                        list
                    })
            }

            override fun newArray(size: Int): Array<TariffRegulation?> {
                return arrayOfNulls(size)
            }
        }
    }

}
