/*
 * Loads a customer's payment methods and billing info with two backend calls and joins them into
 * one domain object. Callers only see the combined result.
 */
package unnamed

import com.landeto.mf4411.domain.PaymentMethodsAndInfo
import java.util.ArrayList
import marlon.mobilefor_4411.core.model.PaymentMethod

/**
 * The payment methods a customer can choose (GET …/payment-methods) together with the billing
 * info of the customer (GET /v3/…/payment-method-info).
 */
interface PaymentMethodsRepository {
    suspend fun loadPaymentMethods(customerNumber: String): PaymentMethodsAndInfo

    class Impl(private val backendApi: BackendApi) : PaymentMethodsRepository {
        override suspend fun loadPaymentMethods(customerNumber: String): PaymentMethodsAndInfo {
            // The list comes from the response's content and may be null.
            val paymentMethods = backendApi.getPaymentMethods(customerNumber).content
            // This runs after the first call finishes, not in parallel. A failure in either call
            // propagates to the caller and no partial result is returned.
            val info = backendApi.getPaymentMethodInfo(customerNumber)
            return PaymentMethodsAndInfo(
                paymentMethods?.let { ArrayList<PaymentMethod>(it) },
                info.allowOnlyTransactionBasedBilling
            )
        }
    }
}
