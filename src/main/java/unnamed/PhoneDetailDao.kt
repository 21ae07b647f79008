/*
 * The DAO contract for cached phone details, keyed by customer number.
 */
package unnamed

/** Room DAO of the phone_details_cache table (impl PhoneDetailDaoImpl). */
interface PhoneDetailDao {
    fun insert(phoneDetails: CachedPhoneDetails)

    fun insertAll(phoneDetails: List<CachedPhoneDetails>)

    /**
     * In the implementation this is an insert-or-replace.
     */
    fun update(phoneDetails: CachedPhoneDetails)

    fun deleteAll()

    fun findByCustomerNumber(customerNumber: String): CachedPhoneDetails?
}
