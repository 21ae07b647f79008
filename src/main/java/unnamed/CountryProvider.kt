/*
 * Holds a fixed list of five countries and filters it for each CountryDataSet purpose. Lookups,
 * defaults and the picker all read from this list.
 */
package unnamed

import android.content.Context
import com.landeto.mf4411.domain.Country

/**
 * The countries the app knows, with their backend country_id (paymentIdentifier), calling code and
 * licence-plate code. Belgium is the home and payment country.
 */
object CountryProvider {

    private const val DEFAULT_COUNTRY_CODE = "BE"

    /**
     * Callers see the countries in this order unless they sort them.
     */
    private val countries: List<Country> = listOf(
        country(1, "BE", "32", "B"),
        country(2, "NL", "31", "NL"),
        country(3, "LU", "352", "L"),
        country(4, "FR", "33", "F"),
        country(5, "DE", "49", "D"),
    )

    /**
     * Every country is built with phone verification turned on, so REGISTRATION and LOG_IN keep
     * all five countries.
     */
    private fun country(id: Int, code: String, callingCode: String, plateCode: String) =
        Country(id, code, Country.Phone(callingCode, true), plateCode)

    /**
     * Each call filters the list again and returns a new list. ALL, which is the default, and
     * LICENSE_PLATE apply no filter.
     */
    fun getCountryList(source: CountryDataSet.ServiceType = CountryDataSet.ServiceType.ALL): List<Country> =
        countries.filter { country ->
            when (source) {
                // Phone numbers can only be used where the number can be verified by SMS.
                CountryDataSet.ServiceType.REGISTRATION,
                CountryDataSet.ServiceType.LOG_IN -> country.phone.supportsPhoneVerification
                // Parking is sold in Belgium and the Netherlands.
                CountryDataSet.ServiceType.PARKING -> country.code in listOf("BE", "NL")
                // Keeps the countries whose paymentIdentifier, as Country computes it, is not
                // null.
                CountryDataSet.ServiceType.PAYMENT -> country.paymentIdentifier != null
                CountryDataSet.ServiceType.ALL,
                CountryDataSet.ServiceType.LICENSE_PLATE -> true
            }
        }

    /** The country of the SIM's network, or null when the app does not know that country. */
    fun getDefault(context: Context): Country? =
        CountryLookup.findByCode(CountryCodeResolver.resolveCountryCode(context, DEFAULT_COUNTRY_CODE))

    /** The country of the payment service provider. */
    fun getPspCountry(): Country = CountryLookup.findByCode(DEFAULT_COUNTRY_CODE)!!

    /**
     * This is the same code getPspCountry looks up; the non-null assertion there holds only while
     * BE stays in countries.
     */
    fun defaultCountry(): String = DEFAULT_COUNTRY_CODE
}
