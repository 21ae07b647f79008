/*
 * Extension returning the ConnectivityManager's default network, or null when none.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network

fun ConnectivityManager.activeNetwork(): Network? {
    return this.activeNetwork
}
