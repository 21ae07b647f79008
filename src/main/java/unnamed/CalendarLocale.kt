/*
 * Supplies the composable default locale as the first entry of the current configuration's locale
 * list.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import java.util.Locale

class CalendarLocale {
    companion object {
        @Composable
        fun defaultLocale(): Locale {
            val configuration = LocalConfiguration.current
            return configuration.locales[0]
        }
    }
}
