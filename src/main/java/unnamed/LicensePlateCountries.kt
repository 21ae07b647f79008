/*
 * Builds a Country for displaying a plate, with the code doubling as the display letters.
 */
package unnamed

import com.landeto.mf4411.domain.Country
import java.util.Locale

/**
 * The country a licence plate is shown with (its plate style and country letters), from the
 * plate's country code. A plate without a country is Belgian.
 */
object LicensePlateCountries {

    private const val DEFAULT_COUNTRY_CODE = "BE"

    @JvmStatic
    fun fromCountryCode(countryCode: String?): Country {
        // Example: "nl" becomes "NL", while null, "" and "  " give "BE". The text is only
        // upper-cased, not trimmed.
        val code = countryCode?.takeUnless { it.isBlank() }?.uppercase(Locale.ROOT) ?: DEFAULT_COUNTRY_CODE
        return Country(
            code = code,
            phone = Country.Phone(callingCode = null, supportsPhoneVerification = false),
            licensePlateDisplayValue = code
        )
    }
}
