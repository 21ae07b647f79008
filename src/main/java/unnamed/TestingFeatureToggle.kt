package unnamed

import android.content.Context
import androidx.preference.PreferenceManager
import org.koin.core.context.GlobalContext

/**
 * The tester's local switch of a feature, kept in the default preferences under [key]; off until set
 * (test settings, feature flags).
 */
class TestingFeatureToggle(private val key: String) {

    fun isEnabled(): Boolean = isEnabled(featureFlagContext())

    fun isEnabled(context: Context): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false)

    fun setEnabled(context: Context, value: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply()
    }
}

/** The application context, as the app registers it in Koin at start (App.configureKoin). */
internal fun featureFlagContext(): Context = GlobalContext.get().get()
