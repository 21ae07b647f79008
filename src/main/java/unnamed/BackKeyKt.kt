/*
 * Tests whether a key event is the back key with the Trigger kind.
 */
package unnamed

import android.view.KeyEvent

fun KeyEvent.isBackKey(): Boolean {
    return keyCode == KeyEvent.KEYCODE_BACK && eventKind == KeyEventKind.Trigger
}

// Intentionally empty.
fun noOp() {
}
