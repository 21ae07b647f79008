/*
 * Reads the locale, the language and the app name from an Android Context, and maps a language
 * code to the backend's numeric id.
 */
package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo
import java.util.Locale

object ContextUtils {

    /** The locale the app's resources are shown in. */
    fun getLocale(context: Context): Locale {
        val locales = context.resources.configuration.locales
        // An empty locale list falls back to the JVM default locale; otherwise the first locale in
        // the list, which has the highest priority, is used.
        return if (locales.isEmpty) Locale.getDefault() else locales[0]
    }

    /** The app's language: nl, fr, en or de (any other device language gives en). */
    fun getLanguage(context: Context): String = LanguageHelper.resolveLanguage(getLocale(context).language)

    /** The backend's language_id of a language code: 1 nl, 2 fr, 3 de, 4 en (as in Translations). */
    fun getLanguageId(languageCode: String): Int = when (LanguageHelper.resolveLanguage(languageCode)) {
        "nl" -> 1
        "fr" -> 2
        "de" -> 3
        else -> 4
    }

    fun getAppName(context: Context): String {
        // A label resource is preferred and is read in the current configuration's language; a
        // label set only as plain text is used as it stands.
        val info: ApplicationInfo = context.applicationInfo
        return if (info.labelRes != 0) context.getString(info.labelRes) else info.nonLocalizedLabel.toString()
    }
}
