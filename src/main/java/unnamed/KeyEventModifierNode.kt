/*
 * Wraps each platform key event in a ComposeKeyEvent and passes it to an optional callback:
 * key-down goes to onPreEvent, key-up to onEvent, and a missing callback yields false.
 */
package unnamed

import android.view.KeyEvent
import androidx.compose.ui.Modifier

/**
 * A [Modifier.Node] that passes key events to [onEvent] and [onPreEvent].
 */
internal class KeyEventModifierNode(
    var onEvent: ((ComposeKeyEvent) -> Boolean)?,
    var onPreEvent: ((ComposeKeyEvent) -> Boolean)?,
) : Modifier.Node(), KeyEventHandler {

    override fun onKeyDown(event: KeyEvent): Boolean {
        return onPreEvent?.invoke(ComposeKeyEvent(event)) ?: false
    }

    override fun onKeyUp(event: KeyEvent): Boolean {
        return onEvent?.invoke(ComposeKeyEvent(event)) ?: false
    }
}
