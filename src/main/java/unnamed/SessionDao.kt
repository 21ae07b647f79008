/*
 * Three whole-table calls: write a list, clear every row, read all rows.
 */
package unnamed

/** Room DAO of the session_nmbs_cache table (impl SessionNmbsCacheDao). */
interface SessionDao {
    fun insertAll(sessions: List<SessionNmbsDB>)

    fun deleteAll()

    fun getAll(): List<SessionNmbsDB>
}
