/*
 * at changes and returns the same Calendar it was given, so callers that need the original must
 * pass a copy; 510 gives 08:30.
 */
package unnamed

import java.util.Calendar

/**
 * Times of day given as minutes since midnight (0 to 1440), as the tariff time frames hold them.
 */
object MinuteOfDay {

    /** [calendar] set to [minutes] after the start of its day; 1440 gives midnight of the next day. */
    fun at(calendar: Calendar, minutes: Int): Calendar = calendar.apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        // add is used rather than set, so 1440 rolls over into the next day.
        add(Calendar.MINUTE, minutes)
    }

    /** True when [now] lies in [start, end). */
    fun isBetween(now: Calendar, start: Calendar, end: Calendar): Boolean = !now.before(start) && now.before(end)
}
