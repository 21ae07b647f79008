/*
 * Impl reads the statements through BackendApi and unwraps the reply's content.
 */
package unnamed

import com.landeto.mf4411.domain.Invoice

/**
 * The customer's statements (GET /v2/customer/customers/{n}/statements).
 */
interface InvoicesRepository {
    suspend fun fetchInvoices(customerNumber: String): Invoice.List

    /**
     * Errors from getInvoices are not caught here; InvoicesViewModel turns them into error codes.
     */
    class Impl(private val backendApi: BackendApi) : InvoicesRepository {
        // A reply without content counts as no invoices.
        override suspend fun fetchInvoices(customerNumber: String): Invoice.List =
            backendApi.getInvoices(customerNumber).content ?: Invoice.List()
    }
}
