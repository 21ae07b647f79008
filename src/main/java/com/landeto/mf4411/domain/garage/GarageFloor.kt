/*
 * Holds one garage floor's data, parsed by Gson and parcelable, and builds display rows from its
 * DriveIn opening-hour entries sorted by weekday. The run of days that matches Monday's hours
 * becomes one range row, and every other day gets its own row, formatted by the OpeningHours
 * helpers.
 */
package com.landeto.mf4411.domain.garage

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import marlon.mobilefor_4411.R
import com.google.gson.annotations.SerializedName

@Parcelize
data class GarageFloor(
    @SerializedName("id") val id: String,
    @SerializedName("level") var level: String?,
    @SerializedName("commercial_name") val commercialName: String,
    @SerializedName("opening_hours") var openingHours: ArrayList<OpeningHours>?
) : Parcelable {

    fun getDisplayOpeningHours(context: Context): ArrayList<DisplayOpeningHours> {
        val displayOpeningHours: ArrayList<DisplayOpeningHours> = ArrayList()
        // A null openingHours list makes sortedList null, so every later step is skipped and an
        // empty list is returned.
        val sortedList = openingHours?.filter { filtered -> filtered.driveType == "DriveIn" }?.sortedBy { it.weekday }
        val entireWeek = sortedList?.find { it.weekday == 0 }
        val entireWeekList = ArrayList<OpeningHours>()
        val individualList = ArrayList<OpeningHours>()
        // Consecutive days from Monday with Monday's hours are grouped into one range
        sortedList?.forEachIndexed { index, openingHours ->
            if (entireWeek?.getHoursString() == openingHours.getHoursString() && openingHours.weekday == index) {
                entireWeekList.add(openingHours)
            } else {
                individualList.add(openingHours)
            }
        }
        // A group of one or none gives no range, so each day is listed alone with its full name.
        if (entireWeekList.size > 1) {
            val first = entireWeekList.first()
            val last = entireWeekList.last()
            // The whole-week label needs the group to run from Monday (0) to Sunday (6) at 00:00 -
            // 00:00. For example, Monday to Friday at 08:00 - 18:00 instead gives abbreviated
            // first and last day names and those hours.
            val text = if (first.weekday == 0 && last.weekday == 6 && first.isOpeningHoursWholeDay()) {
                DisplayOpeningHours(days = context.getString(R.string.anpr_garages_opening_hour_entire_week), hours = "")
            } else {
                DisplayOpeningHours(
                    days = "${entireWeekList.first().getWeekDayString(context)} - ${entireWeekList.last().getWeekDayString(context)}",
                    hours = entireWeekList.first().getHoursString()
                )
            }
            displayOpeningHours.add(text)
            individualList.forEach {
                displayOpeningHours.add(DisplayOpeningHours(days = it.getWeekDayString(context, false), hours = it.getHoursString()))
            }
        } else {
            sortedList?.forEach {
                displayOpeningHours.add(DisplayOpeningHours(days = it.getWeekDayString(context, false), hours = it.getHoursString()))
            }
        }
        return displayOpeningHours
    }

}
