/*
 * Holds no state of its own: every call reads or writes the default SharedPreferences, so all
 * toggles share one file and differ only by key.
 */
package unnamed

import android.content.Context
import androidx.preference.PreferenceManager
import com.landeto.mf4411.App

/**
 * The tester's local switch of a feature, kept in the default preferences under [key]; off until set
 * (test settings, feature flags).
 */
class TestingFeatureToggle(private val key: String) {

    fun isEnabled(): Boolean = isEnabled(App.instance)

    fun isEnabled(context: Context): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false)

    fun setEnabled(context: Context, value: Boolean) {
        // apply() changes the in-memory preferences at once and writes to disk later, so an
        // isEnabled call right after returns the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply()
    }
}
