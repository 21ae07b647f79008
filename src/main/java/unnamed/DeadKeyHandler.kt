/*
 * Merges a pending dead accent with the next key value: accent keys are stored and yield null.
 * Later keys combine via getDeadChar, or pass through when no combination exists.
 */
package unnamed

import android.view.KeyCharacterMap
import android.view.KeyEvent

class DeadKeyHandler {
    private var pendingDeadKey: Int? = null

    fun combineKey(event: KeyEvent): Int? {
        val keyCode = c(event)
        if (keyCode and KeyCharacterMap.COMBINING_ACCENT != 0) {
            pendingDeadKey = keyCode and KeyCharacterMap.COMBINING_ACCENT_MASK
            return null
        }
        return pendingDeadKey?.let { deadKey ->
            pendingDeadKey = null
            KeyCharacterMap.getDeadChar(deadKey, keyCode).takeIf { it != 0 } ?: keyCode
        } ?: keyCode
    }
}
