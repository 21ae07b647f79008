/*
 * Holds the app's Compose colour palette. Ten private base colours are defined once, and public
 * role names, flat and in nested objects, point at them, so many names share one value. AppTheme
 * and AppButton build the Material colour scheme and button colours from these names. Changing a
 * base colour changes every role that points at it.
 */
package unnamed

import androidx.compose.ui.graphics.Color

/**
 * The app's colours for Compose screens (the same values as res/values/colors.xml), flat and in the
 * groups the screens name them by.
 */
object AppColors {
    /**
     * Base values are ARGB hex and private, so screens reach them only through the role names
     * below.
     */
    private val Blue = Color(0xFF1976D2)
    private val BlueDark = Color(0xFF0D47A1)
    private val AccentBlue = Color(0xFF00A8E8)
    private val TextMain = Color(0xFF212121)
    private val TextSecondary = Color(0xFF757575)
    private val Gray = Color(0xFF9E9E9E)
    private val LightGray = Color(0xFFE0E0E0)
    private val Background = Color(0xFFF5F5F5)
    private val Red = Color(0xFFD32F2F)
    private val Yellow = Color(0xFFFFD600)

    /**
     * Role names on the object itself share values with the nested groups; for example primary,
     * Brand.primary, Brand.main and Neutral.accent all refer to Blue.
     */
    val primary = Blue
    val text = TextMain
    val labelText = TextSecondary
    val background = Background
    val containerBackground = Color.White
    val filledContainer = Background
    val secondaryButton = Color.White
    val iconTint = TextSecondary
    val checkboxUnchecked = Gray
    val favourite = Yellow
    val notFavourite = Gray

    object Brand {
        val primary = Blue
        val main = Blue
    }

    object Accent {
        val primary = AccentBlue
    }

    object Neutral {
        val text = TextMain
        val content = TextMain
        val secondaryContent = TextSecondary
        val background = Background
        val surface = Color.White
        val inputBackground = Color.White
        val outline = LightGray
        val muted = Gray
        val disabled = LightGray
        val accent = Blue
    }

    object Content {
        val primary = TextMain
        val secondary = TextSecondary
    }

    object Text {
        val value = TextMain
        val hint = Gray
    }

    object Input {
        val text = TextMain
    }

    object Surface {
        val primary = Color.White
    }

    object Base {
        val text = TextMain
        val secondaryText = TextSecondary
        val surface = Color.White
    }

    object Error {
        val main = Red
    }

    /**
     * internal, so only code in the same module can read darkPrimary.
     */
    internal val darkPrimary = BlueDark
}
