package unnamed

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import com.landeto.mf4411.App

/**
 * Contains utilities related to the Remote Config service.
 */
object RemoteConfigUtil {

    /**
     * Handles the result of the remote config fetch. On success, the fetched config is applied to every
     * [FeatureFlag] and to every registered subscriber; otherwise the failure is logged.
     *
     * @param config The remote config instance that was fetched
     * @param task The result of the remote config fetch
     */
    private fun onRemoteConfigFetched(config: RemoteConfig, task: Task<*>) {
        if (task.isSuccessful) {
            Logger.log(
                "[RemoteConfigUtil#initFirebaseRemoteConfig()] Remote config params updated. (remote=${task.result})"
            )
            // Flags are updated before subscribers are notified, so subscribers reading a flag see
            // the new value.
            FeatureFlag.values().forEach {
                it.getToggle().applyRemoteConfig(config)
            }
            // The collection returned by onEach is not used, so this only notifies each
            // subscriber.
            RemoteConfigSubscribers.subscribers.onEach { subscriber ->
                subscriber.onConfigUpdated(config)
            }
        } else {
            // On failure no flag or subscriber is updated.
            Logger.log("Failed fetching the Firebase remote config!  ${task.exception}")
        }
    }

    /**
     * Fetches the remote config of the app and applies it once the fetch has completed.
     */
    fun initFirebaseRemoteConfig() {
        val remoteConfig = App.instance.getRemoteConfig()
        // The listener runs on success and on failure; onRemoteConfigFetched checks which.
        remoteConfig.fetch().addOnCompleteListener { completedTask ->
            onRemoteConfigFetched(remoteConfig, completedTask)
        }
    }
}
