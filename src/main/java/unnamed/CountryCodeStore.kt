/*
 * Holds one mutable, process-wide country code that any caller may read or overwrite.
 */
package unnamed

/**
 * The country the parking location selector searches in, kept for the app's lifetime so that a new
 * selector starts with the last choice. Belgium until something else is chosen.
 */
object CountryCodeStore {

    @JvmStatic
    var countryCode: String = "BE"
}
