/*
 * Contract for holding a mutable list of customers, looked up by a type string.
 */
package unnamed

import com.landeto.mf4411.domain.Customer

interface CustomerStore {

    var customers: List<Customer>

    fun addCustomer(customer: Customer)

    fun findCustomer(type: String): Customer?

    fun clearCustomers()

}
