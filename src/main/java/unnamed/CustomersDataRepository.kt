/*
 * Implements CustomersRepository by routing each call to one of two sources. Fetching and single
 * lookups go to the remote source, while observing, counting and stored reads go to local storage.
 * fetchAndCacheCustomers is the only method here that writes remote results into storage.
 */
package unnamed

class CustomersDataRepository(
    val remoteSource: RemoteCustomerSource,
    val storageSource: CustomerStorage
) : CustomersRepository {

    override suspend fun fetchCustomers(): List<CustomerModel> {
        return remoteSource.fetchCustomers()
    }

    override suspend fun getCustomer(customerNumber: String): CustomerModel {
        return remoteSource.getCustomer(customerNumber)
    }

    override fun observeCustomers(): EventFlow<List<CustomerModel>> {
        return storageSource.observeCustomers()
    }

    override suspend fun fetchAndCacheCustomers() {
        val customers = remoteSource.fetchCustomers()
        storageSource.storeCustomers(*customers.toTypedArray())
    }

    override suspend fun hasCustomersInStorage(): Boolean {
        // hasCustomers returns a count, and any count above zero means true.
        return storageSource.hasCustomers() > 0
    }

    override suspend fun getCustomerFromStorage(customerNumber: String): CustomerModel {
        return storageSource.getCustomerFromStorage(customerNumber)
    }

    override suspend fun getStoredCustomers(): List<CustomerModel> {
        return storageSource.getStoredCustomers()
    }
}
