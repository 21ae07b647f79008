/*
 * Turns an ISO country code into a localized country name through java.util.Locale.
 */
package unnamed

import java.util.Locale

object CountryNames {

    /** The country's name in the app's language, e.g. "België" for "BE" in Dutch. */
    fun nameOf(code: String): String {
        // The display language comes from the JVM default locale after LanguageHelper resolves it,
        // not from the Context configuration.
        val language = LanguageHelper.resolveLanguage(Locale.getDefault().language)
        return Locale("", code.uppercase(Locale.ROOT)).getDisplayCountry(Locale(language))
    }
}
