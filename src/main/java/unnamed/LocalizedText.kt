/*
 * Holds one text per language and picks one by language code, falling back when the picked one is
 * empty.
 */
package unnamed

import java.util.Locale

/**
 * One text in the app's three languages (Dutch, English, French); a missing language is "".
 */
data class LocalizedText(
    val dutch: String,
    val english: String,
    val french: String
) {
    /**
     * The text in the given language ("nl", "fr", else English); an empty one falls back to
     * English, then Dutch.
     */
    fun getTranslation(languageCode: String = Locale.getDefault().language): String {
        // Lower-casing with the root locale makes "NL" or "Fr" match too, and any other code, such
        // as "de", gets English.
        val text = when (languageCode.lowercase(Locale.ROOT)) {
            "nl" -> dutch
            "fr" -> french
            else -> english
        }
        // Example: ("Hallo", "", "Bonjour") with "de" finds English empty, so it returns "Hallo";
        // if all three are empty, the result is "".
        return text.ifEmpty { english.ifEmpty { dutch } }
    }

    override fun toString(): String = getTranslation()

    companion object {
        val EMPTY = LocalizedText("", "", "")

        fun empty(): LocalizedText = EMPTY
    }
}
