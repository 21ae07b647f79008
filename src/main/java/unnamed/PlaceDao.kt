/*
 * The DAO contract for cached parking places, each scoped by partner id.
 */
package unnamed

import com.landeto.mf4411.domain.parking.Place

/** Room DAO of the place_cache table (impl PlaceCacheDaoImpl). */
interface PlaceDao {
    fun insert(all: List<Place>)

    fun clear()

    /**
     * Returns null when the partner has no place with that code.
     */
    fun findPlace(b2cCode: String, partnerId: Int): Place?

    fun countFreePlaces(partnerId: Int): Int

    fun countPlaces(partnerId: Int): Int

    fun getPlaces(partnerId: Int): List<Place>
}
