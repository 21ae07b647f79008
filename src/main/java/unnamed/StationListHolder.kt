/*
 * Declares holding, replacing, clearing and counting a list of stations.
 */
package unnamed

import com.landeto.mf4411.domain.nmbs.NmbsStation

interface StationListHolder {
    fun setStations(cities: List<NmbsStation>)

    fun clear()

    fun getStations(): List<NmbsStation>

    fun getCount(): Int
}
