/*
 * Caches one boolean per key: applyRemoteConfig refreshes it, and isEnabled only reads the cached
 * copy.
 */
package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * A feature's switch in Firebase Remote Config under [key]: off until a fetched config is applied
 * (RemoteConfigUtil), then the config's boolean value.
 */
class RemoteFeatureToggle(private val key: String) {

    /**
     * Volatile, so a value written on the config callback's thread is visible to readers on any
     * thread.
     */
    @Volatile
    private var enabled = false

    fun isEnabled(): Boolean = enabled

    fun applyRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        enabled = remoteConfig.getBoolean(key)
    }
}
