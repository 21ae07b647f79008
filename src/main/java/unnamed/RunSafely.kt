/*
 * Guards a receiver callback in two steps: a null argument logs a warning and skips the block, and
 * an Exception the block throws is logged together with the intent's action.
 */
package unnamed

import android.content.Context
import android.content.Intent

/**
 * Runs a receiver's handler only when the system handed it both a context and an intent; any
 * exception the handler throws is logged instead of crashing the receiving process.
 */
fun runSafely(context: Context?, intent: Intent?, block: (Context, Intent) -> Unit) {
    if (context == null || intent == null) {
        Logger.warn("runSafely: skipped, context=$context intent=$intent")
        return
    }
    try {
        block(context, intent)
    } catch (exception: Exception) {
        // Only Exception is caught here; an Error thrown by the block still propagates.
        Logger.error("runSafely: ${intent.action} failed: ${exception.message}")
    }
}
