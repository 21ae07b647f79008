/*
 * Shows a tappable warning row driven by the obstruction view model's state. It draws nothing
 * while the message should not show, and, for a dismissible banner, nothing once it was dismissed
 * before. The close button sends Dismiss, and the banner hides when the state flow reports it.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import marlon.mobilefor_4411.R

/**
 * Tells the user that the phone may block the app's notifications, while the obstruction view
 * model says so and the banner was not dismissed. A tap opens the obstructions screen
 * ([onClick]); a [dismissible] banner can be closed for good.
 */
@Composable
fun NotificationObstructionBanner(
    modifier: Modifier = Modifier,
    viewModel: NotificationObstructionViewModel,
    dismissible: Boolean,
    onClick: () -> Unit,
) {
    // collectAsState recomposes the banner on each new state, so showing and hiding follow the
    // view model.
    val state by viewModel.dismissedStateFlow.collectAsState()
    // Example: when shouldShow is true and the banner was dismissed before, a dismissible banner
    // is hidden but a non-dismissible one still shows; when shouldShow is false, both are hidden.
    if (!state.shouldShowObstructionMessage || (dismissible && state.obstructionMessageWasDismissedBefore)) return

    // clickable comes before padding, so taps on the padded edges count too.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Color(0xFFFFF4E5))
            .clickable(onClick = onClick)
            .padding(start = 12.dp, top = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Filled.Warning, contentDescription = null, tint = Color(0xFFE65100))
        // weight(1f) gives the text the width that is left, which keeps the close button at the
        // end.
        Text(
            text = stringResource(R.string.notification_obstruction_info_message),
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp),
        )
        if (dismissible) {
            // This only reports the event; the banner goes away on the next state that marks it
            // dismissed.
            IconButton(onClick = { viewModel.onEvent(NotificationObstructionEvent.Dismiss) }) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }
    }
}
