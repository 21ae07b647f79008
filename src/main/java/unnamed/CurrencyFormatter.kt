package unnamed

import java.math.RoundingMode
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

/**
 * Formats Double or Int (in cents) values to currency strings with two decimals,
 * using the separators of the given locale.
 */
internal object CurrencyFormatter {

    /**
     * Formats an int value in cents to a currency string.
     *
     * @param locale - locale whose separators are used
     * @param prefix - optional text put before the amount, followed by a space
     * @param suffix - optional text put after the amount, preceded by a space
     */
    fun Int.formatCents(locale: Locale, prefix: String?, suffix: String?): String {
        // Divides by 100.0 to get whole units. 1061800 cents becomes 10618.0, which formats as
        // "10,618.00" before the separators are swapped.
        return (this / 100.0).formatAmount(locale, prefix, suffix)
    }

    /**
     * Formats a Double value to a currency string.
     *
     * @param locale - locale whose separators are used
     * @param prefix - optional text put before the amount, followed by a space
     * @param suffix - optional text put after the amount, preceded by a space
     */
    fun Double.formatAmount(locale: Locale, prefix: String?, suffix: String?): String {
        // separator symbols appropriate for given locale
        val dfs = DecimalFormatSymbols(locale)

        // The US pattern always puts ',' for grouping and '.' for decimals, and the separator
        // replacements below depend on exactly that.
        val formatter = NumberFormat.getInstance(Locale.US)
        formatter.isGroupingUsed = true
        formatter.minimumFractionDigits = 2
        formatter.maximumFractionDigits = 2
        // UP rounds away from zero beyond two decimals. 1.001 gives "1.01" and -1.001 gives
        // "-1.01".
        formatter.roundingMode = RoundingMode.UP

        // Replace all separators with unnecessary symbol,
        // and then replace it with needed separator
        // (because in case of SE locale like 10,618.00 will now become 10 618,00)

        val formatted = formatter.format(this)
            .replace(',', ' ')
            .replace('.', dfs.decimalSeparator)
            .replace(' ', dfs.groupingSeparator)

        // A null or empty prefix or suffix adds neither text nor the space.
        val prefixed = (if (!prefix.isNullOrEmpty()) "$prefix " else "") + formatted
        return if (!suffix.isNullOrEmpty()) "$prefixed $suffix" else prefixed
    }
}
