/*
 * Picks the app language from the device's language.
 */
package unnamed

/** The app speaks Dutch, French, English and German; any other device language gets English. */
object LanguageHelper {
    private val supported = listOf("nl", "fr", "en", "de")

    /**
     * Case is ignored, so "DE" gives "de". A tag such as "nl-BE" is not in the list and gives
     * "en".
     */
    @JvmStatic
    fun resolveLanguage(deviceLanguage: String): String =
        deviceLanguage.lowercase().takeIf { it in supported } ?: "en"
}
