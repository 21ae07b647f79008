/*
 * Handles key events in the preview phase so a hardware D-pad moves Compose focus and its center
 * key performs a click action. Events from a missing, virtual or non-D-pad device are ignored. So
 * are events that are not key-downs or whose source is a plain keyboard. For the remaining events,
 * arrow keys go to FocusManager.moveFocus and the center key to the provider's clickAction. Both
 * keyCode helpers compare the Android native key code.
 */
package unnamed

import android.view.InputDevice
import android.view.KeyEvent
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.nativeKeyCode
import androidx.compose.ui.input.key.nativeKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent

/**
 * Checks if the event's keyCode is equal to the specified key code.
 *
 */
fun ComposeKeyEvent.hasKeyCode(keyCode: Int): Boolean {
    return keyCodeEquals(keyCode)
}

fun Modifier.focusKeyHandler(
    clickActionProvider: ClickActionProvider,
    focusManager: FocusManager
): Modifier {
    return onPreviewKeyEvent {
        with(it.nativeKeyEvent) {
            val inputDevice = device
            // Returning false leaves the event unconsumed, so later handlers still receive it.
            if (inputDevice == null || !inputDevice.supportsSource(InputDevice.SOURCE_DPAD) || inputDevice.isVirtual) {
                return@onPreviewKeyEvent false
            }

            // Only key-downs act, so one press moves focus once and the matching key-up passes
            // through.
            if (it.type != KeyEventType.KeyDown || source == InputDevice.SOURCE_KEYBOARD) {
                return@onPreviewKeyEvent false
            }

            // An arrow branch consumes the event only when moveFocus reports that focus moved; for
            // example, Up with nothing focusable above returns false.
            return@onPreviewKeyEvent when {
                // Focus on screen elements.
                it.hasKeyCode(KeyEvent.KEYCODE_DPAD_UP) -> focusManager.moveFocus(FocusDirection.Up)
                it.hasKeyCode(KeyEvent.KEYCODE_DPAD_DOWN) -> focusManager.moveFocus(FocusDirection.Down)
                it.hasKeyCode(KeyEvent.KEYCODE_DPAD_LEFT) -> focusManager.moveFocus(FocusDirection.Left)
                it.hasKeyCode(KeyEvent.KEYCODE_DPAD_RIGHT) -> focusManager.moveFocus(FocusDirection.Right)
                // The center key is consumed even when clickAction is null and nothing is
                // performed.
                it.hasKeyCode(KeyEvent.KEYCODE_DPAD_CENTER) -> {
                    clickActionProvider.clickAction?.perform()
                    true
                }
                else -> false
            }
        }

    }

}

/**
 * Checks if the event's keyCode is equal to the specified key code.
 */
fun ComposeKeyEvent.keyCodeEquals(keyCode: Int) = key.nativeKeyCode == keyCode
