/*
 * Declares the customers table's queries. observeAll returns a Flow for callers that follow the
 * table, unlike the one-shot suspend reads.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

/** Room DAO of the customers table (impl CustomerDaoImpl). */
interface CustomerDao {
    suspend fun deleteAll()

    suspend fun getCount(): Int

    suspend fun getAll(): List<CustomerEntity>

    fun observeAll(): Flow<List<CustomerEntity>>

    suspend fun findByNumber(number: String): CustomerEntity?

    suspend fun insertAll(vararg customers: CustomerEntity)
}
