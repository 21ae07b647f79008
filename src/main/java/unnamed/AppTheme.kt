/*
 * Sets up the app's Compose look in two parts. The AppTheme function wraps content in
 * MaterialTheme with a light colour scheme built from AppColors. The AppTheme object exposes fixed
 * colour, text style and shape sets that screens read directly rather than through MaterialTheme.
 * The object's groups are created once, on first access, and their internal constructors keep
 * other modules from making more. Names within a group often share a value, such as body and
 * body2, or card and button.
 */
package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The app's Compose theme: Material 3 in the app's colours around [content]. The [AppTheme] object
 * holds the colours, text styles and shapes the screens use.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Only the listed roles are overridden; every other role of lightColorScheme keeps its
    // Material default.
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = AppColors.primary,
            onPrimary = Color.White,
            primaryContainer = AppColors.primary,
            secondary = AppColors.Accent.primary,
            background = AppColors.background,
            onBackground = AppColors.text,
            surface = Color.White,
            onSurface = AppColors.text,
            error = AppColors.Error.main,
        ),
        content = content,
    )
}

object AppTheme {
    val colors = Colors()
    val accentColors = AccentColors()
    val typography = Typography()
    val tagTextStyles = TagTextStyles()
    val shapes = Shapes()

    class Colors internal constructor() {
        val primary = AppColors.primary
        val accent = AppColors.Accent.primary
        val onAccent = Color.White
        val text = AppColors.text
        val icon = AppColors.iconTint
        val surface = Color.White
        val onSurface = AppColors.text
    }

    class AccentColors internal constructor() {
        val primary = AppColors.Accent.primary
    }

    class Typography internal constructor() {
        /**
         * Every style is a copy of base, so each keeps the text colour, 14 sp size and 20 sp line
         * height unless the copy sets them. For example, button and label keep the 20 sp line
         * height.
         */
        private val base = TextStyle(color = AppColors.text, fontSize = 14.sp, lineHeight = 20.sp)

        val body = base
        val body1 = base.copy(fontSize = 16.sp, lineHeight = 24.sp)
        val body2 = base
        val bodyText = base
        val bodyLarge = base.copy(fontSize = 16.sp, lineHeight = 24.sp)
        val inputStyle = base.copy(fontSize = 16.sp, lineHeight = 24.sp)
        val titleText = base.copy(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.Bold)
        /**
         * AppButton replaces this style's colour with Color.Unspecified, so the button's content
         * colour shows instead.
         */
        val button = base.copy(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        val label = base.copy(fontSize = 14.sp, fontWeight = FontWeight.Medium)
        val labelLarge = base.copy(fontSize = 14.sp, fontWeight = FontWeight.Medium)
        val labelStyle = base.copy(fontSize = 12.sp, lineHeight = 16.sp, color = AppColors.labelText)
        val caption = base.copy(fontSize = 12.sp, lineHeight = 16.sp, color = AppColors.labelText)
        val overline = base.copy(fontSize = 10.sp, lineHeight = 16.sp, letterSpacing = 1.5.sp, color = AppColors.labelText)
        val tagText = base.copy(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.SemiBold)
        val tagTextStyle = tagText
    }

    class TagTextStyles internal constructor() {
        /**
         * Unlike Typography, these styles do not start from base, so they set no colour and take
         * the content colour of wherever they are drawn.
         */
        val small = TextStyle(fontSize = 10.sp, lineHeight = 14.sp, fontWeight = FontWeight.SemiBold)
        val big = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.SemiBold)
    }

    class Shapes internal constructor() {
        val small: Shape = RoundedCornerShape(4.dp)
        val medium: Shape = RoundedCornerShape(8.dp)
        val card: Shape = RoundedCornerShape(8.dp)
        val button: Shape = RoundedCornerShape(8.dp)
        val inputShape: Shape = RoundedCornerShape(8.dp)
        val dialog: Shape = RoundedCornerShape(16.dp)
        /**
         * Every corner is 16 dp except a 4 dp bottom-start corner; defaultBubble rounds all four
         * corners equally.
         */
        val bubble: Shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomEnd = 16.dp, bottomStart = 4.dp)
        val defaultBubble: Shape = RoundedCornerShape(16.dp)
    }
}
