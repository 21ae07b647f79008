/*
 * A Compose modifier node that hands key events to callbacks that can be swapped in place, so the
 * node is updated rather than recreated when the callbacks change.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyInputModifierNode

internal class KeyInputNode(
    private var onEvent: ((KeyEvent) -> Boolean)? = null,
    private var onPreEvent: ((KeyEvent) -> Boolean)? = null
) : Modifier.Node(), KeyInputModifierNode {

    override fun onKeyEvent(event: KeyEvent): Boolean {
        // With no callback set this returns false, so the event is reported as not consumed.
        return onEvent?.invoke(event) ?: false
    }

    override fun onPreKeyEvent(event: KeyEvent): Boolean {
        return onPreEvent?.invoke(event) ?: false
    }

    fun setOnEvent(value: ((KeyEvent) -> Boolean)?) {
        onEvent = value
    }

    fun setOnPreEvent(value: ((KeyEvent) -> Boolean)?) {
        onPreEvent = value
    }
}
