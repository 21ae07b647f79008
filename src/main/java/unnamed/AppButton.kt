/*
 * Draws the app's styled button as a Material 3 Button. A when over ButtonType picks the colour
 * set, and AppTheme supplies the shape and text style. The content is either the label or a small
 * white spinner, centred in a Box.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The kinds of [AppButton]. */
enum class ButtonType {
    Primary,
}

/**
 * The app's button: [text] in the colours of [type]. While [isLoading], a progress indicator
 * replaces the text; [enabled] alone decides whether it can be clicked.
 */
@Composable
fun AppButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    type: ButtonType = ButtonType.Primary,
    enabled: Boolean = true,
    isLoading: Boolean = false,
) {
    // The when has one branch per ButtonType, so a new enum entry will not compile until it gets
    // colours here. Content stays white when disabled; only the container colour changes.
    val colors = when (type) {
        ButtonType.Primary -> ButtonDefaults.buttonColors(
            containerColor = AppColors.primary,
            contentColor = Color.White,
            disabledContainerColor = AppColors.Neutral.disabled,
            disabledContentColor = Color.White,
        )
    }
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = 48.dp),
        enabled = enabled,
        shape = AppTheme.shapes.button,
        colors = colors,
    ) {
        Box(contentAlignment = Alignment.Center) {
            // The Box keeps the 20 dp spinner centred where the label would otherwise sit.
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
            } else {
                // Color.Unspecified clears the style's own colour, so the text takes the content
                // colour the Button provides: white here whether enabled or disabled.
                Text(text = text, style = AppTheme.typography.button.copy(color = Color.Unspecified))
            }
        }
    }
}
