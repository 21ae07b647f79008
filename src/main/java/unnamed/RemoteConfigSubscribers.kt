/*
 * A single app-wide mutable list of callbacks, each handed the applied FirebaseRemoteConfig when
 * it is notified.
 */
package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Whoever wants to hear when a fetched remote config has been applied. */
object RemoteConfigSubscribers {
    val subscribers = mutableListOf<Subscriber>()

    fun interface Subscriber {
        fun onConfigUpdated(config: FirebaseRemoteConfig)
    }
}
