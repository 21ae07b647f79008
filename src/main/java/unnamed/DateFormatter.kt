package unnamed

import java.util.Locale

/**
 * Both methods accept null timestamps, and each implementation defines the result. Overrides
 * inherit forContentDescription's default of false and cannot redeclare it.
 */
interface DateFormatter {
    /**
     * Formats a timestamp representing a date.
     *
     * @param dateMillis the date in milliseconds
     * @param locale the locale to use for formatting
     * @param forContentDescription whether the result is meant for a content description
     * @return the formatted date
     */
    fun formatDate(
        dateMillis: Long?,
        locale: Locale,
        forContentDescription: Boolean = false
    ): String

    /**
     * Formats a timestamp representing a month.
     *
     * @param monthMillis the month in milliseconds
     * @param locale the locale to use for formatting
     * @return the formatted month
     */
    fun formatMonth(monthMillis: Long?, locale: Locale): String
}
