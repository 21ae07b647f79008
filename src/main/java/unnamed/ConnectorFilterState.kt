/*
 * Three filter states: Initial, Unfiltered, and Filtered with chosen connector types and speeds.
 */
package unnamed

/** The connector and speed filter the charging map draws its markers with. */
sealed class ConnectorFilterState : ViewState {
    /**
     * The runtime class's simple name, such as "Filtered".
     */
    val label: String get() = javaClass.simpleName

    object Initial : ConnectorFilterState()

    object Unfiltered : ConnectorFilterState()

    data class Filtered(
        val connectorTypes: List<ConnectorType>,
        val chargingSpeeds: List<ChargingSpeed>,
    ) : ConnectorFilterState()
}
