/*
 * Chains a focus requester, a focus-change callback and focusable in that order, so the requester
 * and the callback come before the focus target that focusable adds.
 */
package unnamed

import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged

fun Modifier.focusable(
    enabled: Boolean,
    focusRequester: FocusRequester,
    interactionSource: MutableInteractionSource,
    onFocusChanged: (FocusState) -> Unit,
) = focusRequester(focusRequester)
    .onFocusChanged(onFocusChanged)
    .focusable(enabled, interactionSource)
