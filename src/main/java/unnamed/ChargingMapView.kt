/*
 * Adds to LiveDataHolder of MapCenterState a mutable connector filter LiveData that its driver
 * writes directly.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

/** The charging map as its orchestrator drives it: the map centre and the connector filter. */
interface ChargingMapView : LiveDataHolder<MapCenterState> {
    val contentStateLiveData: MutableLiveData<ConnectorFilterState>
}
