/*
 * Normalizes a typed parking code, or rejects it.
 */
package unnamed

import java.util.Locale

object ParkingCodeFormatter {

    /**
     * The parking code as it is shown: upper case, without spaces. Null when it holds anything but
     * letters, digits and dashes.
     */
    @JvmStatic
    fun format(code: String): String? {
        // Only plain spaces are removed. For example, " ab 12-c" gives "AB12-C", while "ab_1" or a
        // code of only spaces gives null.
        val formatted = code.replace(" ", "").uppercase(Locale.ROOT)
        return if (formatted.isNotEmpty() && formatted.all { it.isLetterOrDigit() || it == '-' }) formatted else null
    }
}
