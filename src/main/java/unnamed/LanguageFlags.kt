/*
 * Maps an app language to a country code for CountryFlags, which returns the flag's drawable.
 * German keeps its own flag, and any unknown code falls back to the British one.
 */
package unnamed

import android.content.Context
import androidx.annotation.DrawableRes

/**
 * The flag shown for an app language: Dutch and French with the Belgian flag, English with the
 * British one.
 */
object LanguageFlags {
    @DrawableRes
    @JvmStatic
    fun getFlag(context: Context, language: String): Int = CountryFlags.getFlagResource(
        context,
        when (language) {
            "nl", "fr" -> "be"
            "de" -> "de"
            else -> "gb"
        }
    )
}
