/*
 * Declares the zone cache operations: bulk insert, clear, lookup by b2c code within a partner,
 * count and list by partner, and a LiveData of all rows.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.landeto.mf4411.domain.parking.Zone

/** Room DAO of the zone_cache table (impl ZoneDaoImpl). */
interface ZoneDao {
    fun replaceAll(zones: List<Zone>)

    fun clear()

    fun findZone(b2cCode: String, partnerId: Int): Zone?

    fun countZones(partnerId: Int): Int

    fun getZones(partnerId: Int): List<Zone>

    fun getZonesLiveData(): LiveData<List<Zone>>
}
