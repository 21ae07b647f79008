/*
 * Offers one bulk delete of the phone_details table.
 */
package unnamed

/** Room DAO of the phone_details table (impl FavoriteDaoImpl). */
interface FavoriteDao {
    suspend fun deleteAll()
}
