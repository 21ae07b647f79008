/*
 * Cache of ANPR garages: bulk insert, wiping the table, reading all rows or counting them, and
 * lookup by provider id.
 */
package unnamed

import com.landeto.mf4411.domain.garage.AnprGarageDB

/** Room DAO of the anpr_garage_cache table (impl AnprGarageDBDaoImpl). */
interface AnprGarageDBDao {
    fun insertAll(garages: List<AnprGarageDB>)

    fun deleteAll()

    fun getAll(): List<AnprGarageDB>

    fun getCount(): Int

    fun getProviderIds(): List<String>

    fun getByProvider(providerId: String): List<AnprGarageDB>
}
