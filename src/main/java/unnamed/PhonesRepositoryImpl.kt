/*
 * Forwards customer-phone lookups unchanged to the remote source, with no caching or mapping.
 */
package unnamed

class PhonesRepositoryImpl(private val phonesRemoteSource: PhonesRemoteSource) : PhonesRepository {

	override suspend fun fetchCustomerPhones(customerNumber: String): CustomerPhones {
		return phonesRemoteSource.fetchCustomerPhones(customerNumber)
	}
}
