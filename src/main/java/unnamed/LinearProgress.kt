/*
 * Draws a Material 3 indeterminate linear progress bar, 4 dp tall, tinted with the given colour,
 * which defaults to the app's primary colour.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.height

/** An indeterminate progress bar, across the whole screen width or at its normal width. */
@Composable
fun LinearProgress(isFullScreen: Boolean = false, color: Color = AppColors.primary) {
    // The height applies in both cases, so isFullScreen only changes the width.
    LinearProgressIndicator(
        modifier = (if (isFullScreen) Modifier.fillMaxWidth() else Modifier).height(4.dp),
        color = color,
    )
}
