/*
 * Fetches customers from the backend and copies the results into CustomerStore2, an optional
 * in-memory customerDao and a CustomerStorage. Load methods call the backend first and then write
 * to those stores. Lookups such as loadCustomerByType and getCachedCustomers read only
 * customerDao, so they find nothing until a load has filled it. updateCustomer also reads the
 * customer saved as JSON in shared preferences to decide whether to send a separate email change.
 */
package unnamed

import android.content.Context
import androidx.preference.PreferenceManager
import com.landeto.mf4411.domain.Customer
import com.landeto.mf4411.domain.Mandate
import com.landeto.mf4411.domain.services.ServiceItemModel
import com.landeto.mf4411.domain.services.Services
import com.landeto.mf4411.domain.toCustomerModel
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import com.google.gson.Gson
import java.util.Date

interface CustomerRepository {
    suspend fun loadCustomers(): List<Customer>
    suspend fun loadPrimaryCustomer(): Customer?
    suspend fun loadCustomerByType(@Customer.Type customerType: String): Customer?
    suspend fun loadCustomerByNumber(customerNumber: String): Customer
    suspend fun createMandateRequest(customerNumber: String, returnUrl: String): Mandate
    suspend fun getCachedCustomers(): List<Customer>
    suspend fun updateCustomer(customer: Customer): Boolean
    suspend fun updateCustomerEmail(customerNumber: String, email: String): Boolean
    suspend fun getCreditCardExpirationDate(): Date?

    class CustomerRepositoryImpl(
        private val backendApi: BackendApi,
        private val context: Context,
        private val customerDao: CustomerStore?,
        private val customersStorageSource: CustomerStorage
    ) : CustomerRepository {

        // Returns the success flag from the response content; updateCustomer calls this after an
        // update succeeds.
        override suspend fun updateCustomerEmail(customerNumber: String, email: String): Boolean {
            return backendApi.changeEmail(customerNumber, email).content.success
        }

        // The list is replaced, not merged: the DAO and the storage are each cleared before the
        // fresh list is written, so customers the backend no longer returns are dropped locally.
        // When customerDao is null, only CustomerStore2 and the storage are updated.
        override suspend fun loadCustomers(): List<Customer> {
            val customers = (backendApi.getCustomers()).content
            CustomerStore2.selectAndSaveCustomer(customers)

            customerDao?.clearCustomers()
            customerDao?.customers = customers

            customersStorageSource.clearStored()
            customersStorageSource.saveCustomerModels(*customers.map { it.toCustomerModel() }.toTypedArray())

            return customers
        }

        // Refreshes all stores first so the DAO lookup sees current data. Returns null when
        // customerDao is null or when no customer has type easy.
        override suspend fun loadPrimaryCustomer(): Customer? {
            loadCustomers()
            return loadCustomerByType("easy")
        }

        // Reads only the DAO, so the result is null whenever there is no DAO.
        override suspend fun loadCustomerByType(customerType: String): Customer? {
            return customerDao?.findCustomer(customerType)
        }

        override suspend fun createMandateRequest(customerNumber: String, returnUrl: String): Mandate {
            return backendApi.createMandate(customerNumber, returnUrl, "4411").content
        }

        // Never calls the backend; with no DAO the result is an empty list.
        override suspend fun getCachedCustomers(): List<Customer> {
            return customerDao?.customers ?: emptyList()
        }


        // Unlike loadCustomers, this adds the one customer without clearing the others.
        override suspend fun loadCustomerByNumber(customerNumber: String): Customer {
            val customer = backendApi.getCustomer(customerNumber).content
            CustomerStore2.saveCustomer(customer)
            customerDao?.addCustomer(customer)
            customersStorageSource.saveCustomerModels(customer.toCustomerModel())

            return customer
        }

        override suspend fun getCreditCardExpirationDate(): Date? {
            // Zero means no known date and produces a null result.
            var expirationTimeMillis = 0L

            val customer = customerDao?.findCustomer("easy")

            // The preference is written only for a credit-card customer of type easy, and a failed
            // parse stores 0. For example, a customer who pays by another method gets null and the
            // preference is left unchanged.
            if (customer != null && customer.paymentMethod == "creditcard") {
                val expirationDate = customer.paymentMethodDetails?.get("card_expiry")
                val date = DateUtils.parseExpireDate(expirationDate)
                expirationTimeMillis = date?.time ?: 0L
                SharedPrefUtil.CREDIT_CARD_EXPIRATION_DATE.saveLong(context, expirationTimeMillis)
            }

            return if (expirationTimeMillis != 0L) Date(expirationTimeMillis) else null
        }

        override suspend fun updateCustomer(customer: Customer): Boolean {
            // Overwrites the caller's services with six active items, so every service flag sent
            // below is true whatever the customer had before.
            customer.services = Services(
                ServiceItemModel(true),
                ServiceItemModel(true),
                ServiceItemModel(true),
                ServiceItemModel(true),
                ServiceItemModel(true),
                ServiceItemModel(true)
            )

            // An unknown country code sends a null payment identifier. A missing pmr sends an
            // empty code with null consent.
            val response = backendApi.updateCustomer(
                customer.number,
                customer.firstName,
                customer.lastName,
                customer.street,
                customer.postal,
                customer.city,
                CountryLookup.findByCode(customer.countryCode)?.paymentIdentifier,
                customer.languageId,
                customer.services?.parkingService?.active,
                customer.services?.chargingService?.active,
                customer.services?.ticketingService?.active,
                customer.services?.anprService?.active,
                customer.services?.nmbsService?.active,
                customer.pmr?.pmrCode ?: "",
                customer.pmr?.pmrConsent
            )

            var isSuccessful = false

            // Only status 200 counts as success; any other code, including other 2xx codes, gives
            // false.
            if (response.status.code == 200) {
                isSuccessful = true
            }

            // The stored customer is kept as JSON in the default shared preferences
            val customerPreference = SharedPrefUtil.CUSTOMER
            val storedJson = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(customerPreference.key, Gson().toJson(customerPreference.defaultValue))
            // fromJson may yield null, in which case the stored email compared below is null.
            val storedCustomer = Gson().fromJson(storedJson, Customer::class.java) as? Customer

            // The email call runs only after a successful update and only when the email differs
            // from the stored one; with no stored customer, any non-null email differs. Its result
            // does not change the returned value.
            if (customer.email != storedCustomer?.email && isSuccessful) {
                customer.email?.let { updateCustomerEmail(customer.number, it) }
            }

            return isSuccessful
        }

        companion object

    }
}
