/*
 * Writes each message to the Android debug log under its tag.
 */
package unnamed

import android.util.Log

object LogcatLogger : MessageLogger {
    override fun log(
        tag: String,
        message: String
    ) {
        Log.d(tag, message)
    }
}
