/*
 * Declares whole-table and per-partner reads and writes of the cached partners as plain,
 * non-suspending calls.
 */
package unnamed

import com.landeto.mf4411.domain.parking.Partner

/** Room DAO of the partner_cache table (impl PartnerCacheDao). */
interface CacheDao {
    fun insertAll(partners: List<Partner>)

    fun deleteAll()

    fun insert(partner: Partner)

    /**
     * Returns null when no partner has that id.
     */
    fun getById(id: Int): Partner?

    fun getAll(): List<Partner>

    fun getCount(): Int
}
