/*
 * Declares the session_parking_cache operations on SessionParkingDB rows: bulk and single insert,
 * update, delete, reading all rows, and a nullable lookup by session id.
 */
package unnamed

/** Room DAO of the session_parking_cache table (impl SessionParkingCacheDao). */
interface TokenDao {
    fun insertAll(sessions: List<SessionParkingDB>)

    fun getById(sessionId: Int): SessionParkingDB?

    fun insert(session: SessionParkingDB)

    fun update(session: SessionParkingDB)

    fun delete(session: SessionParkingDB)

    fun getAll(): List<SessionParkingDB>
}
