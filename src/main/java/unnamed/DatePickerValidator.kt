/*
 * Turns a parsed date-picker input into an error message, or an empty string when the date passes.
 * Checks run in a fixed order and the first failure wins. The range check reads the mutable
 * current start and end millis as they are at call time.
 */
package unnamed

import java.util.Locale

internal class DatePickerValidator(
    private val yearRange: IntRange,
    private val selectableDates: SelectableDates,
    private val dateInputFormat: DateInputFormat,
    private val dateFormatter: DatePickerFormatter,
    private val errorDatePattern: String,
    private val errorDateOutOfYearRange: String,
    private val errorInvalidNotAllowed: String,
    private val errorInvalidRangeInput: String,
    var currentStartDateMillis: Long? = null,
    var currentEndDateMillis: Long? = null
) {

    fun validate(
        dateToValidate: CalendarDate?,
        inputIdentifier: InputIdentifier,
        locale: Locale
    ): String {
        // Order: missing date, year outside yearRange, date not selectable, then range order. A
        // null end or start bound becomes Long.MAX_VALUE or Long.MIN_VALUE, so that check cannot
        // fail.
        return when {
            dateToValidate == null -> {
                // The input pattern appears uppercased in the message.
                errorDatePattern.format(dateInputFormat.pattern.uppercase())
            }

            !yearRange.contains(dateToValidate.year) -> {
                String.format(
                    errorDateOutOfYearRange,
                    yearRange.first.toLocalString(),
                    yearRange.last.toLocalString()
                )
            }

            !selectableDates.isSelectableYear(dateToValidate.year) ||
            !selectableDates.isSelectableDate(dateToValidate.utcTimeMillis) -> {
                String.format(
                    errorInvalidNotAllowed,
                    dateFormatter.formatDate(
                        dateToValidate.utcTimeMillis,
                        locale
                    )
                )
            }

            // A start date equal to the current end fails here because the test is >=. The
            // end-date check below uses a strict <, so an end equal to the start passes.
            inputIdentifier == InputIdentifier.StartDateInput &&
            dateToValidate.utcTimeMillis >= (currentEndDateMillis ?: Long.MAX_VALUE) -> {
                errorInvalidRangeInput
            }

            inputIdentifier == InputIdentifier.EndDateInput &&
            dateToValidate.utcTimeMillis < (currentStartDateMillis ?: Long.MIN_VALUE) -> {
                errorInvalidRangeInput
            }
            else -> ""
        }
    }
}
