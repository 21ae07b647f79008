/*
 * Orders stations by the natural ordering of their names, using compareValues.
 */
package unnamed

import com.landeto.mf4411.domain.nmbs.NmbsStation

class NmbsStationNameComparator : Comparator<NmbsStation> {

    override fun compare(stationA: NmbsStation, stationB: NmbsStation): Int = compareValues(stationA.name, stationB.name)
}
