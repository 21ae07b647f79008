/*
 * Only whole-table operations: insert a batch, read every row, delete every row.
 */
package unnamed

/** Room DAO of the session_busticket_cache table (impl SessionBusTicketDao). */
interface ImageDao {
    fun insertAll(sessions: List<SessionBusTicketDB>)

    fun deleteAll()

    fun getAll(): List<SessionBusTicketDB>
}
