/*
 * Exposes default-network changes as a cold Flow: each collector registers its own
 * NetworkChangeCallback, which pushes statuses into this flow's channel.
 */
package unnamed

import android.net.ConnectivityManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

public class AndroidNetworkConnectivityManager(
  private val connectivityManager: ConnectivityManager,
) : NetworkConnectivityManager {
  override fun watchNetworkConnection(): Flow<ConnectivityStatus> =
    callbackFlow {
      val callback = NetworkChangeCallback(this)
      connectivityManager.registerDefaultNetworkCallback(callback)
      // Unregistering when collection ends stops callbacks into a closed channel.
      awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }
}
