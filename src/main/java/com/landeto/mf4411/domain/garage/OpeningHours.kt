/*
 * Models one opening-hour entry for a weekday and drive type. Its helpers format the times and the
 * localized day name, and detect the midnight-to-midnight case that the display grouping treats as
 * a whole day.
 */
package com.landeto.mf4411.domain.garage

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import marlon.mobilefor_4411.R
import com.google.gson.annotations.SerializedName
import java.time.LocalTime

@Parcelize
data class OpeningHours(
    @SerializedName("id") val id: Int,
    @SerializedName("weekday") val weekday: Int,
    @SerializedName("start_hour") val startHour: Int,
    @SerializedName("start_minute") val startMinute: Int,
    @SerializedName("end_hour") val endHour: Int,
    @SerializedName("end_minute") val endMinute: Int,
    @DriveType @SerializedName("drive_type") val driveType: String,
) : Parcelable {

    fun getHoursString(): String {
        // LocalTime.of throws DateTimeException for hours outside 0–23 or minutes outside 0–59.
        // LocalTime prints as HH:mm when seconds are zero, so 8:05 to 17:30 gives "08:05 - 17:30".
        val openingTime = LocalTime.of(startHour, startMinute)
        val closingTime = LocalTime.of(endHour, endMinute)
        return "$openingTime - $closingTime"
    }

    fun getWeekDayString(context: Context, abbreviation: Boolean = true): String {
        // Weekday 0 is Monday through 6, which is Sunday. Any other value yields -1, for which
        // getString throws Resources.NotFoundException.
        val day = when (weekday) {
            0 -> if (abbreviation) R.string.monday_abbreviation else R.string.monday
            1 -> if (abbreviation) R.string.tuesday_abbreviation else R.string.tuesday
            2 -> if (abbreviation) R.string.wednesday_abbreviation else R.string.wednesday
            3 -> if (abbreviation) R.string.thursday_abbreviation else R.string.thursday
            4 -> if (abbreviation) R.string.friday_abbreviation else R.string.friday
            5 -> if (abbreviation) R.string.saturday_abbreviation else R.string.saturday
            6 -> if (abbreviation) R.string.sunday_abbreviation else R.string.sunday
            else -> -1
        }
        return context.getString(day)
    }

    fun isOpeningHoursWholeDay(): Boolean {
        val startTime = LocalTime.of(0, 0)
        val openingTime = LocalTime.of(startHour, startMinute)
        val closingTime = LocalTime.of(endHour, endMinute)
        // True only when both times are 00:00.
        return openingTime == startTime && closingTime == startTime
    }
}
