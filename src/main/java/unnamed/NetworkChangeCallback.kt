/*
 * Turns ConnectivityManager network callbacks into ConnectivityStatus values sent to a producer
 * channel, one status for each of the four overridden callbacks.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.ProducerScope

public class NetworkChangeCallback(
  private val producerScope: ProducerScope<ConnectivityStatus>,
) : ConnectivityManager.NetworkCallback() {
  override fun onAvailable(network: Network) {
    super.onAvailable(network)
    // trySend neither suspends nor throws; if the channel is full or closed the status is dropped
    // and only the returned result shows it.
    producerScope.trySend(ConnectivityStatus.AVAILABLE)
  }

  override fun onLosing(network: Network, maxMsToLive: Int) {
    super.onLosing(network, maxMsToLive)
    producerScope.trySend(ConnectivityStatus.LOSING)
  }

  override fun onLost(network: Network) {
    super.onLost(network)
    producerScope.trySend(ConnectivityStatus.LOST)
  }

  override fun onUnavailable() {
    super.onUnavailable()
    producerScope.trySend(ConnectivityStatus.UNAVAILABLE)
  }
}
