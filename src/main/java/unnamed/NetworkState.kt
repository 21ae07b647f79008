/*
 * Four connection flags, compared by value since this is a data class.
 */
package unnamed

internal data class NetworkState(
    val isConnected: Boolean,
    val isValidated: Boolean,
    val isMetered: Boolean,
    val isNotRoaming: Boolean,
)
