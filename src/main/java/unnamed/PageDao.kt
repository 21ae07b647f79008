/*
 * Gives bulk access to cached SessionANPRDB rows: insert a list, delete all rows, or read all rows
 * back.
 */
package unnamed

/** Room DAO of the session_anpr_cache table (impl SessionAnprCacheDao). */
interface PageDao {
    fun insertAll(sessions: List<SessionANPRDB>)

    fun deleteAll()

    fun getAll(): List<SessionANPRDB>
}
