/*
 * Keeps five pieces of charging-map UI state and pushes them into the LiveData holders of up to
 * three attached views. Each public action rewrites some of these states and then calls
 * publishState, which writes only the values that differ from what each view already holds.
 * Attaching a view through its setter seeds that view with the current states at once. Because of
 * this, views can be attached before or after state changes without missing anything.
 * loadSavedFilters reads stored JSON lists from the default shared preferences and routes them
 * through applyFilters.
 */
package unnamed

import android.content.Context
import androidx.preference.PreferenceManager

import com.landeto.mf4411.features.core.charging.domain.ChargingLocation
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import com.landeto.mf4411.utils.preferences.SharedPreference
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ChargingOrchestrator : ChargingEventListener {

    private var mapCenterState: MapCenterState = MapCenterState.InitialZoom
    private var connectorFilterState: ConnectorFilterState = ConnectorFilterState.Initial
    private var locationState: LocationSelectionState = LocationSelectionState.None
    private var mapInteractionState: MapInteractionState = MapInteractionState.Init
    private var filterUiState: ConnectorFilter = ConnectorFilter.Unfiltered

    /**
     * The setter writes both holders unconditionally, skipping publishState's difference check, so
     * a newly attached view always starts with the latest state. Assigning null detaches the view
     * and pushes nothing.
     */
    var mapView: ChargingMapView? = null
        set(value) {
            field = value
            value?.apply {
                liveData.value = mapCenterState
                contentStateLiveData.value = connectorFilterState
            }
        }

    var locationView: LocationView? = null
        set(value) {
            field = value
            value?.apply {
                liveData.value = locationState
            }
        }

    var filterView: FilterView? = null
        set(value) {
            field = value
            value?.apply {
                liveData.value = mapInteractionState
                contentStateLiveData.value = filterUiState
            }
        }

    fun applyFilters(
        connectorTypeFilter: List<ConnectorType>,
        speedFilter: List<ChargingSpeed>
    ) {
        Logger.d(
            "ChargingOrchestrator - Filtering received: \n" +
                    " - Filtered Connectors: $connectorTypeFilter \n" +
                    " - Filtered speeds: $speedFilter"
        )

        // Only the map's state collapses to Unfiltered when both lists are empty. For example,
        // connectors [A] with no speeds becomes Filtered([A], []), while [] and [] becomes
        // Unfiltered.
        connectorFilterState = if (connectorTypeFilter.isEmpty() && speedFilter.isEmpty()) {
            ConnectorFilterState.Unfiltered
        } else {
            ConnectorFilterState.Filtered(connectorTypeFilter, speedFilter)
        }

        // The filter view always gets Filtered, even with two empty lists. Its state never returns
        // to ConnectorFilter.Unfiltered once this method runs.
        filterUiState = ConnectorFilter.Filtered(connectorTypeFilter, speedFilter)

        publishState()
    }

    fun loadSavedFilters(context: Context) {
        val gson = Gson()
        val connectorsPreference: SharedPreference = SharedPrefUtil.CHARGING_FILTERED_CONNECTORS
        // When the key is absent, the fallback is the preference's default value serialized to
        // JSON, which is then parsed like any stored value.
        val connectorsJson = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(connectorsPreference.key, gson.toJson(connectorsPreference.defaultValue))
        // A parse exception and a null result from Gson, such as stored text of "null", both end
        // as an empty list. A corrupt entry therefore acts as "no connector filter" instead of
        // failing.
        val connectorTypes: List<ConnectorType> =
            try {
                gson.fromJson<ArrayList<ConnectorType>>(
                    connectorsJson,
                    TypeToken.getParameterized(ArrayList::class.java, ConnectorType::class.java).type
                )
            } catch (e: Exception) {
                Logger.e("Parsing List went wrong: ".plus(e.message))
                arrayListOf()
            } ?: arrayListOf()

        val speedsPreference: SharedPreference = SharedPrefUtil.CHARGING_FILTERED_SPEEDS
        val speedsJson = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(speedsPreference.key, gson.toJson(speedsPreference.defaultValue))
        val speeds: List<ChargingSpeed> =
            try {
                gson.fromJson<ArrayList<ChargingSpeed>>(
                    speedsJson,
                    TypeToken.getParameterized(ArrayList::class.java, ChargingSpeed::class.java).type
                )
            } catch (e: Exception) {
                Logger.e("Parsing List went wrong: ".plus(e.message))
                arrayListOf()
            } ?: arrayListOf()

        // If both stored lists are empty or unreadable, this ends as
        // ConnectorFilterState.Unfiltered on the map.
        applyFilters(connectorTypes, speeds)
    }


    fun setMapCenter(mapCenter: LatLng?) {
        // Moving the map center drops any pending charger and marks the change as not user-driven.
        locationState = LocationSelectionState.Cleared(false)
        mapInteractionState = MapInteractionState.MapUpdate(false)
        mapCenterState = MapCenterState.UpdateMapCenter(mapCenter)
        publishState()
    }

    fun selectChargingLocation(chargingLocation: ChargingLocation) {
        locationState = LocationSelectionState.UpdateCharger(chargingLocation)
        mapInteractionState = MapInteractionState.MapUpdate(false)
        mapCenterState = MapCenterState.UpdateCharger(chargingLocation)
        publishState()
    }

    /**
     * mapCenterState is left untouched, so the map keeps its last center or charger while the
     * selection clears.
     */
    fun clearSelection() {
        locationState = LocationSelectionState.Cleared(false)
        mapInteractionState = MapInteractionState.Reset
        publishState()
    }

    /**
     * Only a pending UpdateCharger is promoted to Selected. From Selected or Cleared, the result
     * is Cleared(false), so a second call in a row clears the selection.
     */
    fun selectLocation() {
        val chargerOn = (locationState as? LocationSelectionState.UpdateCharger)?.chargerOn
        locationState = if (chargerOn != null) {
            LocationSelectionState.Selected(chargerOn)
        } else {
            LocationSelectionState.Cleared(false)
        }
        publishState()
    }

    fun setUserInteraction(byUserInteraction: Boolean) {
        mapInteractionState = MapInteractionState.MapUpdate(byUserInteraction)
        publishState()
    }

    // Pushes each state to its attached view only when it differs from the current value.
    override fun publishState() {
        // The comparison uses equals, so whether a freshly built but equal state is sent again
        // depends on the state types' equality.
        if (mapView?.liveData?.value != mapCenterState) {
            mapView?.liveData?.value = mapCenterState
        }

        if (mapView?.contentStateLiveData?.value != connectorFilterState) {
            mapView?.contentStateLiveData?.value = connectorFilterState
        }

        if (locationView?.liveData?.value != locationState) {
            locationView?.liveData?.value = locationState
        }

        if (filterView?.liveData?.value != mapInteractionState) {
            filterView?.liveData?.value = mapInteractionState
        }

        if (filterView?.contentStateLiveData?.value != filterUiState) {
            filterView?.contentStateLiveData?.value = filterUiState
        }
    }
}
