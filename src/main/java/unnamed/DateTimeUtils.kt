/*
 * Parses backend date text into Date or LocalDateTime, trying the form with an offset first and a
 * looser one after, and formats zoned times back into offset text.
 */
package unnamed

import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date

/** Dates of the backend's replies (ISO-8601, with or without an offset). */
object DateTimeUtils {
    fun parseDate(text: String): Date =
        try {
            Date.from(OffsetDateTime.parse(text).toInstant())
        } catch (e: Exception) {
            // Any text OffsetDateTime rejects, such as one without an offset, goes to
            // DateUtils.parseDateOrNow.
            DateUtils.parseDateOrNow(text)
        }

    fun parseLocalDateTime(text: String?): LocalDateTime? {
        if (text.isNullOrBlank()) return null
        return try {
            // Text with an offset is moved into the device's zone first, so 12:00+02:00 read on a
            // UTC device gives 10:00.
            OffsetDateTime.parse(text).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
        } catch (e: Exception) {
            try {
                // Text without an offset is taken as already local. Anything unparsable gives
                // null.
                LocalDateTime.parse(text)
            } catch (e: Exception) {
                null
            }
        }
    }

    /** A local date-time of this device's zone. */
    fun toZonedDateTime(dateTime: LocalDateTime): ZonedDateTime = dateTime.atZone(ZoneId.systemDefault())

    /** ISO-8601 with offset, as the backend takes dates. */
    fun toIsoString(dateTime: ZonedDateTime): String = dateTime.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
}
