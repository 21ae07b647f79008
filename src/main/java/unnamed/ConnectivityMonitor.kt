/*
 * Declares a connectivity query, a shutdown call and an online-change listener.
 */
package unnamed

interface ConnectivityMonitor {
    fun isConnected(): Boolean
    fun shutdown()

    interface ConnectivityListener {
        fun onConnectivityChanged(isOnline: Boolean)
    }
}
