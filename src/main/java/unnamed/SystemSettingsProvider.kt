/*
 * Overridable wrapper over Settings.System.getInt.
 */
package unnamed

import android.content.Context
import android.provider.Settings

/**
 * Reads Settings.System values, where some vendors keep their power save mode state.
 */
open class SystemSettingsProvider(private val context: Context) {

    /**
     * The default comes back when the name is unset or its value is not an integer.
     */
    open fun getInt(name: String, defaultValue: Int): Int =
        Settings.System.getInt(context.contentResolver, name, defaultValue)
}
