/*
 * Resolves a Country from CountryProvider's full list, either by its ISO code or by the
 * calling-code prefix of a phone number.
 */
package unnamed

import com.landeto.mf4411.domain.Country
import java.util.Locale

object CountryLookup {

    /** Matches the ISO code whatever its case; null for an unknown or null code. */
    fun findByCode(code: String?): Country? =
        code?.let { c -> CountryProvider.getCountryList().find { it.code == c.uppercase(Locale.ROOT) } }

    /**
     * The country whose calling code starts the number ("+32470…", "0032470…" or "32470…"); the
     * longest calling code wins, so "352…" is Luxembourg and not a shorter code.
     */
    fun find(phoneNumber: String?): Country? {
        // Trims the number, drops one leading plus and then a leading 00. For example,
        // "0031612345678" becomes "31612345678", which matches NL's "31". A null number returns
        // null.
        val digits = phoneNumber?.trim()?.removePrefix("+")?.let { if (it.startsWith("00")) it.substring(2) else it }
            ?: return null
        // Countries without a calling code are skipped, and a number that matches no country gives
        // null.
        return CountryProvider.getCountryList()
            .filter { country -> country.phone.callingCode?.let { digits.startsWith(it) } == true }
            .maxByOrNull { it.phone.callingCode?.length ?: 0 }
    }
}
