/*
 * Models a connector filter as either no filtering at all or a chosen set of connector types and
 * speeds.
 */
package unnamed

sealed interface ConnectorFilter : Filter {

    object Unfiltered : ConnectorFilter

    data class Filtered(
        var connectorTypeFilter: List<ConnectorType>,
        var speedsFilter: List<ChargingSpeed>,
    ) : ConnectorFilter
}
