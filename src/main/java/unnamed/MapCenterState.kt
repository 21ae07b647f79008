/*
 * States posted to move the charging map's camera, where mapCenter may be null.
 */
package unnamed

import com.google.android.gms.maps.model.LatLng
import com.landeto.mf4411.features.core.charging.domain.ChargingLocation

/** Where the charging map is centred: the first zoom, a moved centre, or a charger in focus. */
sealed class MapCenterState : ViewState {
    /**
     * The state's simple class name, such as "InitialZoom", for logs.
     */
    val label: String get() = javaClass.simpleName

    object InitialZoom : MapCenterState()

    data class UpdateMapCenter(val mapCenter: LatLng?) : MapCenterState()

    data class UpdateCharger(val chargingLocation: ChargingLocation) : MapCenterState()
}
