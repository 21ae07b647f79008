/*
 * Fetches customers through service and maps them to CustomerModel, throwing on any failure. Both
 * methods take the same path. A successful response with content is mapped and returned, while a
 * successful response without content throws a BackendError made from the status code and message.
 * On an unsuccessful response, a 401 whose error body decoder.isInvalidToken accepts becomes
 * InvalidTokenBackendError. Otherwise the body is parsed, its message is matched to a
 * BackendErrorCode, and the translated title and description are attached; without a body or a
 * parse result the plain BackendError is thrown.
 */
package unnamed

import com.landeto.mf4411.core.error.BackendError
import com.landeto.mf4411.core.error.InvalidTokenBackendError
import com.landeto.mf4411.serialization.response.customers.CustomerResponse
import com.landeto.mf4411.serialization.response.customers.toModel
import com.landeto.mf4411.serialization.response.shared.toModel
import java.net.HttpURLConnection

class CustomersNetworkSource(
    private val service: TicketRepository,
    private val decoder: ErrorResponseParser
): RemoteCustomerSource {
    override suspend fun fetchCustomers(): List<CustomerModel> {
        // The default BackendError is built before branching and is thrown whenever nothing more
        // specific can be derived.
        service.fetchCustomers().let { response ->
            var apiError: Throwable = BackendError(statusCode = response.statusCode, message = response.message)

            if (response.isSuccessful) {
                response.content?.let { container ->
                    return container.content.map(CustomerResponse::toModel)
                } ?: throw apiError
            } else {
                // errorBody may be null; isInvalidToken receives it as is, and parse is then
                // skipped.
                val errorBody = response.errorBody?.body

                apiError = if (
                    response.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED &&
                    decoder.isInvalidToken(errorBody)
                ) {
                    InvalidTokenBackendError
                } else {
                    // A parsed message that matches no entry's value, or is null, maps to
                    // BackendErrorCode.UNKNOWN; a null parse result keeps the default apiError
                    // instead.
                    errorBody?.let { decoder.parse(it) }?.let { container ->
                        val backendErrorCode = BackendErrorCode.entries
                            .firstOrNull { it.value == container.content?.message }
                            ?: BackendErrorCode.UNKNOWN

                        // Here message is null and the text travels in the translated title and
                        // description when present.
                        BackendError(
                            statusCode = response.statusCode,
                            backendErrorCode = backendErrorCode,
                            title = container.content?.translations?.title?.toModel(),
                            description = container.content?.translations?.description?.toModel(),
                            message = null
                        )
                    } ?: apiError
                }
            }
            // This is reached only on the failure path, because the success branch either returns
            // or throws.
            throw apiError
        }
    }

    /**
     * The handling matches fetchCustomers, except that the content is a single customer mapped
     * with toModel.
     */
    override suspend fun fetchCustomer(customerNumber: String): CustomerModel {
        service.fetchCustomer(customerNumber).let { response ->
            var apiError: Throwable = BackendError(statusCode = response.statusCode, message = response.message)

            if (response.isSuccessful) {
                response.content?.let { container ->
                    return container.content.toModel()
                } ?: throw apiError
            } else {
                // A null body falls through to the default BackendError unless the 401 check
                // accepts it.
                val errorBody = response.errorBody?.body

                apiError = if (
                    response.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED &&
                    decoder.isInvalidToken(errorBody)
                ) {
                    InvalidTokenBackendError
                } else {
                    errorBody?.let { decoder.parse(it) }?.let { container ->
                        val backendErrorCode = BackendErrorCode.entries
                            .firstOrNull { it.value == container.content?.message }
                            ?: BackendErrorCode.UNKNOWN

                        BackendError(
                            statusCode = response.statusCode,
                            backendErrorCode = backendErrorCode,
                            title = container.content?.translations?.title?.toModel(),
                            description = container.content?.translations?.description?.toModel(),
                            message = null
                        )
                    } ?: apiError
                }
            }
            throw apiError
        }
    }
}
