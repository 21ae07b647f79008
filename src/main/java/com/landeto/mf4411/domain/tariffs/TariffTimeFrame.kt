/*
 * Describes one time window of a parking tariff, with start and end stored as minutes of the day.
 * It turns the window into display text and checks it against the current time. The summary text
 * joins the start and end strings with an optional maximum-duration suffix. The frame is parcelled
 * field by field, and the companion CREATOR reads the fields back in exactly the order
 * writeToParcel writes them.
 */
package com.landeto.mf4411.domain.tariffs

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar
import marlon.mobilefor_4411.R
import unnamed.Adapterable
import unnamed.DateUtils
import unnamed.MinuteOfDay
import com.google.gson.annotations.SerializedName

/**
 * Times count minutes from midnight, so the default end of 24 * 60 = 1440 marks the end of the
 * day.
 */
data class TariffTimeFrame(
    @SerializedName("startTime")
    var startTime: Int = 0,
    @SerializedName("endTime")
    var endTime: Int = 24 * 60,
    @SerializedName("dayOfWeek")
    var dayOfWeek: List<String>,
    @SerializedName("maxDuration")
    var maxDuration: Int?,
    @SerializedName("fare")
    var fare: TariffFare?,
    @SerializedName("minInterruption")
    var minInterruption: Int?,
    @SerializedName("rightEndsAtEndTime")
    var rightEndsAtEndTime: Boolean?
) : Parcelable, Adapterable {

    fun getEndTimeString(): String {
        val calendar = Calendar.getInstance()
        return DateUtils.formatHourMinute(MinuteOfDay.at(calendar, endTime).time)
    }

    fun getStartTimeString(): String {
        val calendar = Calendar.getInstance()
        return DateUtils.formatHourMinute(MinuteOfDay.at(calendar, startTime).time)
    }

    fun getSummary(context: Context): String {
        // A frame from 0 to 1440, or from 0 to 0, counts as the whole day; a frame such as
        // startTime 480 with endTime 1080 takes the formatted start and end strings instead.
        var summary = if (startTime == 0 && (endTime == 24 * 60 || endTime == 0)) {
            context.getString(R.string.parking_tariffs_checkout_paid_parking_entire_day)
        } else {
            context.getString(
                R.string.parking_tariffs_checkout_paid_parking,
                getStartTimeString(),
                getEndTimeString()
            )
        }
        // Only a non-null maxDuration adds its text, after " - ".
        maxDuration?.let {
            summary += " - " + getMaxTimeString(context)
        }
        return summary
    }

    private fun getMaxTimeString(context: Context): String {
        maxDuration?.let {
            return context.getString(
                R.string.parking_tariffs_checkout_max_parking_duration,
                DateUtils.formatMinutes(context.resources, it)
            )
        }
        return ""
    }

    fun isDateInTimeFrame(): Boolean {
        val now = Calendar.getInstance()
        // Both bounds are built from a fresh Calendar for the current moment, so now is compared
        // against today's window.
        val startTimeCalendar = MinuteOfDay.at(Calendar.getInstance(), startTime)
        val endTimeCalendar = MinuteOfDay.at(Calendar.getInstance(), endTime)
        return MinuteOfDay.isBetween(now, startTimeCalendar, endTimeCalendar)
    }

    fun setMaxDurationToFare() {
        // Without a maxDuration, endTime is passed on to the fare parts instead; a null fare makes
        // this a no-op.
        fare?.setMaxDurationToFareParts(maxDuration ?: endTime)
    }

    fun startsAfterNow(): Boolean {
        val calendarNow = Calendar.getInstance()
        val calendarStartTime = MinuteOfDay.at(Calendar.getInstance(), startTime)
        // True only while the current moment is earlier than today's start time.
        return calendarNow.before(calendarStartTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable field is written as a 0/1 presence flag, followed by its value only when
     * present; rightEndsAtEndTime is stored as the int 1 or 0. Any change to this order needs the
     * same change in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(startTime)
        out.writeInt(endTime)
        out.writeStringList(dayOfWeek)
        if (maxDuration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(maxDuration!!)
        }
        if (fare == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            fare!!.writeToParcel(out, flags)
        }
        if (minInterruption == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(minInterruption!!)
        }
        if (rightEndsAtEndTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (rightEndsAtEndTime!!) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<TariffTimeFrame> {
        /**
         * Arguments are evaluated in order, so each presence flag is read just before its value; a
         * null string list makes the !! throw.
         */
        override fun createFromParcel(parcel: Parcel): TariffTimeFrame {
            return TariffTimeFrame(
                parcel.readInt(),
                parcel.readInt(),
                parcel.createStringArrayList()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else TariffFare.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<TariffTimeFrame?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TariffTimeFrame> = Creator()
    }
}
