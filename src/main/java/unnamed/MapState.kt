/*
 * Represents the states the map can be in, each also usable as a MapEvent and giving a short
 * describe text naming the state and its key value; Initial is a plain class, so two instances are
 * never equal.
 */
package unnamed

import com.landeto.mf4411.domain.garage.AnprGarageDB
import com.landeto.mf4411.domain.garage.City
import com.google.android.gms.maps.model.LatLng

sealed interface MapState : MapEvent {

    data class CityInFocus(val city: City) : MapState {
        override fun describe(): String = "Map - CityInFocus ${city.name}"
    }

    data class MapCenterOnLatLng(val mapCenter: LatLng?) : MapState {
        override fun describe(): String = "Map - MapCenterOnLatLng $mapCenter"
    }

    data class SelectedAnprGarage(val anprGarage: AnprGarageDB) : MapState {
        override fun describe(): String = "Map - SelectedAnprGarage ${anprGarage.id}"
    }

    class Initial : MapState {
        override fun describe(): String = "Map - Initial"
    }
}
