/*
 * Wraps content so that the selection-aware text composables inside it use the app's primary
 * colour for handles and a 40% alpha version of it behind selected text.
 */
package unnamed

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/** Gives the text fields inside it the app's cursor handle and selection colours. */
@Composable
fun TextFieldTheme(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalTextSelectionColors provides TextSelectionColors(
            handleColor = AppColors.primary,
            backgroundColor = AppColors.primary.copy(alpha = 0.4f),
        ),
        content = content,
    )
}
