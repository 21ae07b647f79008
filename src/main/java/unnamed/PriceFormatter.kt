/*
 * Formats a cent amount as a euro string by delegating to formatCents, using the device locale
 * unless one is passed.
 */
package unnamed

import java.util.Locale
import unnamed.CurrencyFormatter.formatCents

/** Formats amounts the backend gives in euro cents for display, e.g. 150 -> "€ 1,50". */
object PriceFormatter {

    @JvmStatic
    @JvmOverloads
    fun format(cents: Int, locale: Locale = Locale.getDefault()): String = cents.formatCents(locale, "€", null)
}
