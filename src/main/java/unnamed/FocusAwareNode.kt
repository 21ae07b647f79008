package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

/**
 * Modifier element that exposes a focus requester.
 */
@ApiMarker
internal sealed interface FocusAwareNode : Modifier.Element {
    /**
     * Sealed, so only this module and package can implement it.
     */
    val focusManager: FocusRequester
}
