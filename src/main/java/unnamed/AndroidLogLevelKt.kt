/*
 * Maps a java.util.logging record level to an Android priority: above INFO becomes WARN, INFO
 * stays INFO, lower levels become DEBUG.
 */
package unnamed

import android.util.Log
import java.util.logging.Level
import java.util.logging.LogRecord

fun LogRecord.androidLevel(): Int {
    val intLevel = level.intValue()
    val infoIntLevel = Level.INFO.intValue()

    return when {
        intLevel > infoIntLevel -> Log.WARN
        intLevel == infoIntLevel -> Log.INFO
        else -> Log.DEBUG
    }
}
