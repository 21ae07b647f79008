/*
 * Date helpers for the app's screens: they test dates against the current day, snap dates to day
 * boundaries, parse fixed text formats and build display strings from patterns and string
 * resources. Calendar math uses the default time zone, and formatting uses the default locale
 * except in formatDateUsLocale. The duration formatters split a millisecond span into days, hours
 * and minutes, and the minute formatters split a total into hours and minutes before choosing
 * resource strings. formatDayLabel, formatDateTimeLabel and formatSessionRange choose between
 * today, tomorrow and pattern output through isSameDay and its month and year counterparts.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateUtils {
    @JvmStatic
    fun isToday(date: Date?): Boolean = isSameDay(date, Date())

    @JvmStatic
    fun isTomorrow(date: Date?): Boolean {
        // Tomorrow is now plus one calendar day, so the check passes for any time on the next
        // date, not just for the moment 24 hours ahead.
        val cal = Calendar.getInstance()
        cal.add(Calendar.DATE, 1)
        return isSameDay(date, cal.time)
    }

    @JvmStatic
    fun parseDateOrNow(textualDate: String?): Date =
        if (!textualDate.isNullOrEmpty()) try {
        DateUtils.atStartOfDay(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(textualDate))
    } catch (e: ParseException) {
        Date()
    } else Date()

    @JvmStatic
    fun atStartOfDay(date: Date): Date {
        // Clears the time fields in the default time zone, e.g. 14:35:12.250 on a day becomes
        // 00:00:00.000 of that same day.
        val cal = Calendar.getInstance()
        cal.time = date
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal.time
    }

    @JvmStatic
    fun formatRemainingTime(context: Context, timeStart: Date, durationInMinutes: Int, currentDatetime: Date): String {
        // Multiplying by a Long literal keeps the product in Long. Example: start 10:00, 90
        // minutes and now 10:30 give an end of 11:30, and formatDuration then yields one hour with
        // no minute part.
        val end = Date(timeStart.time + durationInMinutes * 60000L)
        return DateUtils.formatDuration(context, currentDatetime, end)
    }

    /** Format a date by a given pattern */
    @JvmStatic
    fun formatDateByPattern(dateFormatPattern: String, date: Date): String {
        // Each formatter in this object is built per call in the default locale, so no formatter
        // instance is shared between callers.
        val formatter = SimpleDateFormat(dateFormatPattern, Locale.getDefault())
        return formatter.format(date)
    }

    @JvmStatic
    fun formatDateSlash(date: Date): String {
        val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        return formatter.format(date)
    }

    @JvmStatic
    fun formatDateWithPattern(date: Date, pattern: String?): String {
        val formatter = SimpleDateFormat(pattern, Locale.getDefault())
        return formatter.format(date)
    }

    @JvmStatic
    fun formatTimeSeconds(date: Date): String {
        val formatter = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        return formatter.format(date)
    }

    @JvmStatic
    fun daysBetween(start: Date, end: Date): Long {
        // The conversion truncates toward zero: 36 hours gives 1, and minus 36 hours gives -1.
        val diffInMillis = end.time - start.time
        return TimeUnit.DAYS.convert(diffInMillis, TimeUnit.MILLISECONDS)
    }

    @JvmStatic
    fun formatDuration(context: Context, startDate: Date?, stopDate: Date?): String {
        val resources = context.resources
        var stopTimeLong: Long? = null
        // A null stop leaves every part null, so the result is an empty string; a null start
        // counts as epoch zero.
        if (stopDate != null) stopTimeLong = stopDate.time - (startDate?.time ?: 0L)

        //start from milliseconds, switch to seconds, minutes, hours
        var secondsLong: Long? = null
        var minutesInt: Int? = null
        var hoursInt: Int? = null
        var daysInt: Int = 0
        if (stopTimeLong != null) {
            secondsLong = stopTimeLong / 1000
        }
        if (secondsLong != null) {
            hoursInt = (secondsLong / (3600)).toInt()
            if (hoursInt != null) {
                // This is the seconds rounded down to whole hours, and the difference is the
                // leftover seconds below one hour, which become minutes. Example: 93930 s gives 26
                // hours, 330 leftover seconds and 5 minutes.
                val secondsMinusHoursLong = secondsLong / (3600) * (3600)
                val minutesLong = secondsLong - secondsMinusHoursLong
                if (minutesLong != null) {
                    minutesInt = (minutesLong / 60).toInt()
                }
            }

        }

        // Number of days
        if (hoursInt != null && hoursInt > 23) {
            // Example: 26 hours gives 1 day here and 2 remaining hours below.
            daysInt = hoursInt / 24
        }

        // Number of hours
        if (daysInt > 0) {
            if (hoursInt != null) {
                hoursInt = hoursInt % 24
            }
        }

        val result = StringBuilder()
        if (daysInt > 0) {
            result.append(daysInt)
            result.append(resources.getString(StringResources.d))
            result.append(" ")
        }
        if (hoursInt != null && hoursInt > 0) {
            result.append(hoursInt)
            result.append(resources.getString(StringResources.h))
            result.append(" ")
        }
        // Minutes are shown when they are non-zero or when the hour part is zero. So exactly 2
        // hours prints no minutes, a span under an hour prints 0 minutes, and exactly 24 hours
        // prints the day and 0 minutes because the hours drop to zero.
        if (minutesInt != null && (hoursInt == 0 || minutesInt > 0)) {
            result.append(minutesInt)
            result.append(" ").append(resources.getString(StringResources.min))
        }
        // Trimming removes the trailing space left after the day or hour part when nothing follows
        // it.
        return result.toString().trim { it <= ' ' }
    }

    /** Modify a given date to represent the end of the same day  */
    @JvmStatic
    fun atEndOfDay(date: Date): Date {
        val cal = Calendar.getInstance()
        cal.time = date
        // Uses the calendar's actual maxima, giving 23:59:59.999 of the same day in the default
        // time zone.
        cal.set(Calendar.HOUR_OF_DAY, cal.getActualMaximum(Calendar.HOUR_OF_DAY))
        cal.set(Calendar.MINUTE, cal.getActualMaximum(Calendar.MINUTE))
        cal.set(Calendar.SECOND, cal.getActualMaximum(Calendar.SECOND))
        cal.set(Calendar.MILLISECOND, cal.getActualMaximum(Calendar.MILLISECOND))
        return cal.time
    }

    @JvmStatic
    fun formatSessionRange(context: Context, sessionStart: Date, sessionStop: Date?): String {
        // A missing stop, or a session within one day, shows only the start as a full weekday
        // date.
        return if (sessionStop != null && !isSameDay(sessionStart, sessionStop)) {
            // isSameMonth compares only the month field, so the year check is needed to keep the
            // same month of two different years apart. Example in an English locale: 3 and 5 March
            // of one year fill from_till with 3 and 5 March, and capitalize uppercases the first
            // letter of the stop text.
            if (isSameMonth(sessionStart, sessionStop) && isSameYear(sessionStart, sessionStop)) {
                String.format(
                    context.getString(StringResources.from_till),
                    SimpleDateFormat("d", Locale.getDefault()).format(sessionStart),
                    SimpleDateFormat("d MMMM", Locale.getDefault()).format(sessionStop).capitalize()
                )
            } else if (isSameYear(sessionStart, sessionStop)) {
                String.format(
                    context.getString(StringResources.from_till),
                    SimpleDateFormat("d MMM", Locale.getDefault()).format(sessionStart),
                    SimpleDateFormat("d MMM", Locale.getDefault())
                        .format(sessionStop).capitalize()
                )
            } else {
                // Dates in different years keep the year on both ends.
                String.format(
                    context.getString(StringResources.from_till),
                    SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(sessionStart),
                    SimpleDateFormat("d MMM yyyy", Locale.getDefault())
                        .format(sessionStop).capitalize()
                )
            }
        } else {
            SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.getDefault()).format(sessionStart)
        }
    }

    @JvmStatic
    fun formatDateOrEmpty(date: Date?): String {
        return if (date != null)
            SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)
        else ""
    }

    @JvmStatic
    fun formatDateUnderscore(date: Date?): String {
        return if (date != null)
            SimpleDateFormat("dd_MM_yyyy", Locale.getDefault()).format(date)
        else ""
    }

    @JvmStatic
    fun formatMinutes(resources: Resources, totalMinutes: Int): String {
        // Uses the short resource names, not the full ones.
        return DateUtils.formatMinutesTotal(resources, totalMinutes, false)
    }

    @JvmStatic
    fun formatHoursMinutes(resources: Resources, hours: Int, minutes: Int, fullNames: Boolean): String {
        val result = StringBuilder()
        // Exactly one hour is written as 60 minutes rather than as one hour. For 0 hours and 0
        // minutes nothing is appended, and the result is empty.
        if (hours == 1 && minutes == 0) {
            if (fullNames) {
                result.append(resources.getString(StringResources._minutes_full, 60))
            } else {
                result.append(resources.getString(StringResources._minutes, 60))
            }
        } else {
            // Zero parts are skipped, so 2 hours 0 minutes shows only the hours, and 0 hours 15
            // minutes shows only the minutes.
            if (hours > 0) {
                if (fullNames) {
                    result.append(resources.getString(StringResources._hours_full, hours))
                } else {
                    result.append(resources.getString(StringResources._hours, hours))
                }
                result.append(" ")
            }
            if (minutes > 0) {
                if (fullNames) {
                    result.append(resources.getString(StringResources._minutes_full, minutes))
                } else {
                    result.append(resources.getString(StringResources._minutes, minutes))
                }
            }
        }
        return result.toString().trim { it <= ' ' }
    }

    @JvmStatic
    fun formatMinutesTotal(resources: Resources, totalMinutes: Int, fullNames: Boolean): String {
        // Example: 135 minutes splits into 2 hours and 15 minutes; 60 splits into 1 and 0 and so
        // takes the 60-minute case.
        val hoursInt = totalMinutes / 60
        val minutesInt = totalMinutes % 60
        return DateUtils.formatHoursMinutes(resources, hoursInt, minutesInt, fullNames)
    }

    @JvmStatic
    fun atMinimumTime(date: Date): Date {
        val cal = Calendar.getInstance()
        cal.time = date
        // Has the same effect as atStartOfDay, reached through the calendar's actual minima.
        cal.set(Calendar.HOUR_OF_DAY, cal.getActualMinimum(Calendar.HOUR_OF_DAY))
        cal.set(Calendar.MINUTE, cal.getActualMinimum(Calendar.MINUTE))
        cal.set(Calendar.SECOND, cal.getActualMinimum(Calendar.SECOND))
        cal.set(Calendar.MILLISECOND, cal.getActualMinimum(Calendar.MILLISECOND))
        return cal.time
    }

    @JvmStatic
    fun formatHourMinute(date: Date?): String {
        return if (date != null)
            SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
        else ""
    }

    @JvmStatic
    fun formatDayLabel(date: Date?, context: Context): String {
        return when {
            // Today and tomorrow are checked first; a null date fails both checks and falls
            // through to the empty string.
            isToday(date) -> context.getString(StringResources.today)
            isTomorrow(date) -> context.getString(StringResources.tomorrow)
            date != null -> SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)
            else -> ""
        }
    }

    @JvmStatic
    fun isBeforeToday(date: Date): Boolean {
        // Compares with midnight today, so an earlier time on the current day does not count.
        return date.before(DateUtils.atMinimumTime(Date()))
    }

    @JvmStatic
    fun isInFuture(date: Date): Boolean {
        return date.after(Date())
    }

    @JvmStatic
    fun isSameDay(date1: Date?, date2: Date?): Boolean {
        // A null on either side never matches.
        if (date1 == null || date2 == null) return false
        val calendar1 = Calendar.getInstance()
        calendar1.time = date1
        val calendar2 = Calendar.getInstance()
        calendar2.time = date2
        // Day of month, month and year are all compared, as read in the default time zone.
        return calendar1.get(Calendar.DATE) == calendar2.get(Calendar.DATE) &&
                calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
                calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
    }

    fun isSameMonth(date1: Date?, date2: Date?): Boolean {
        val calendar1 = Calendar.getInstance()
        calendar1.time = date1
        val calendar2 = Calendar.getInstance()
        calendar2.time = date2
        return calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
    }

    fun isSameYear(date1: Date?, date2: Date?): Boolean {
        val calendar1 = Calendar.getInstance()
        calendar1.time = date1
        val calendar2 = Calendar.getInstance()
        calendar2.time = date2
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
    }

    fun parseExpireDate(expireDateText: String?): Date? {
        return if (expireDateText != null) {
            // Parsing only month and year yields the first day of that month at midnight; null
            // text gives null.
            SimpleDateFormat("MM/yyyy", Locale.getDefault()).parse(expireDateText)
        } else null
    }

    fun formatDateUsLocale(dateFormatPattern: String, date: Date?): String {
        return if (date != null) {
            // Locale.US keeps month and weekday names in English whatever the device locale is.
            val formattedDate = SimpleDateFormat(dateFormatPattern, Locale.US).format(date)
            if (formattedDate != null) {
                return formattedDate
            }
            ""
        } else ""
    }

    fun formatDateTimeLabel(context: Context, date: Date): String {
        return when {
            // Today and tomorrow use the history_date_time resource with the label and the HH:mm
            // time. Other dates join the numeric date, the at resource and the time.
            isToday(date) -> context.getString(StringResources.history_date_time, context.getString(StringResources.today), DateUtils.formatHourMinute(date))
            isTomorrow(date) -> context.getString(StringResources.history_date_time, context.getString(StringResources.tomorrow), DateUtils.formatHourMinute(date))
            else -> SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date) + " " + context.getString(StringResources.at) + " " + SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
        }
    }

    fun formatStartedOn(context: Context, date: Date): String {
        // The time, formatted with a leading space, is wrapped in # marks after the localized
        // started-on text, giving a tail like # 14:05#.
        return String.format(
            context.getString(StringResources.started_on_at),
            DateUtils.formatDateByPattern("EEEE, MMMM dd, yyyy", date)
        ) + "#" + DateUtils.formatDateByPattern(" HH:mm", date) + "#"
    }

    fun formatElapsed(context: Context, startDate: Date?, endDate: Date? = null): String {
        val resources = context.resources
        // A missing end means the span runs to now; a missing start counts as epoch zero.
        val endTime = endDate?.time ?: Date().time
        val stopTimeLong = endTime - (startDate?.time ?: 0)

        //start from milliseconds, switch to seconds, minutes, hours
        val secondsLong = stopTimeLong / 1000
        val hoursInt = (secondsLong / (3600)).toInt()
        val secondsMinusHoursLong = secondsLong / (3600) * (3600)
        val minutesLong = secondsLong - secondsMinusHoursLong
        val minutesInt = (minutesLong / 60).toInt()

        // Number of days
        var daysInt = 0
        // Days split off above 23 hours as in formatDuration, e.g. 25 hours gives 1 day and 1
        // hour.
        if (hoursInt > 23) {
            daysInt = hoursInt / 24
        }

        var hourInt = hoursInt
        // Number of hours
        if (daysInt > 0) {
            hourInt = hoursInt % 24
        }

        val result = StringBuilder()
        if (daysInt > 0) {
            result.append(daysInt)
            result.append(resources.getString(StringResources.d))
            result.append(" ")
        }

        // Unlike formatDuration, an hour part is always written, as 0 when no whole hours are
        // left, e.g. 45 minutes gives 0 hours and 45 minutes.
        if (hourInt > 0) {
            result.append(hourInt)
            result.append(resources.getString(StringResources.h))
            result.append(" ")
        } else {
            result.append(0)
            result.append(resources.getString(StringResources.h))
            result.append(" ")
        }

        if (hourInt == 0 || minutesInt > 0) {
            // The minute number is joined to its suffix without a space here.
            result.append(minutesInt)
            result.append(resources.getString(StringResources.min))
        }
        return result.toString().trim { it <= ' ' }
    }

    fun isExpiringSoon(expireDate: Date): Boolean {
        // Past dates count, and so does anything up to 60 whole days ahead. The day count
        // truncates, so 60 days and 23 hours still qualifies while 61 days does not.
        return isBeforeToday(expireDate) || daysBetween(Date(), expireDate) <= 60
    }

}
