/*
 * Decides whether one feature is on by combining a local testing toggle with an optional remote
 * toggle fed from Firebase Remote Config. applyRemoteConfig and setTestingOverride update those
 * toggles, and isEnabled reads them on every call, so its result follows their latest values.
 */
package unnamed

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import com.landeto.mf4411.App
import com.landeto.mf4411.utils.preferences.SharedPrefUtil

class FeatureToggle(
    private val featureCompleted: Boolean,
    val title: String,
    private val remoteToggle: RemoteFeatureToggle? = null,
    private val testingToggle: TestingFeatureToggle,
    private val readyForTesting: Boolean = false,
    private val developing: Boolean = false,
) {

    fun isEnabled(): Boolean {
        val testingEnabled = testingToggle.isEnabled()

        // A remote value counts only for a completed feature; an unfinished one reads as off even
        // when the remote toggle says on.
        val remoteEnabled = if (featureCompleted) {
            remoteToggle?.isEnabled() ?: false
        } else {
            false
        }

        // The first matching case wins: developing forces on, then the stored override or a
        // missing remote toggle defer to the testing toggle, and only then is the remote value
        // used. For example, a completed feature whose remote toggle is on still follows the
        // testing toggle when the override preference is set.
        return when {
            developing -> true
            SharedPrefUtil.OVERRIDE_REMOTE_CONFIG.getBoolean(App.instance) -> testingEnabled
            hasNoRemoteToggle() -> testingEnabled
            else -> remoteEnabled
        }
    }

    fun isFeatureCompleted(): Boolean {
        return featureCompleted
    }

    fun hasNoRemoteToggle(): Boolean {
        return remoteToggle == null
    }

    fun isReadyToBeTested() = readyForTesting

    fun setTestingOverride(context: Context, value: Boolean) {
        testingToggle.setEnabled(context, value)
    }

    fun applyRemoteConfig(remoteConfig: RemoteConfig) {
        remoteToggle?.applyRemoteConfig(remoteConfig)
    }
}
