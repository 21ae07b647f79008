/*
 * Writes customer models to the customers table through the DAO. Each model is flattened by
 * toEntity into a row whose structured parts are entity objects, which CustomerConverters stores
 * as JSON.
 */
package unnamed

/**
 * The app's own customer models as last loaded from the backend, kept in the customers table.
 */
interface CustomerStorage {
    suspend fun clearStored()

    suspend fun saveCustomerModels(vararg customers: CustomerModel)

    class Impl(private val customerDao: CustomerDao) : CustomerStorage {

        override suspend fun clearStored() {
            customerDao.deleteAll()
        }

        override suspend fun saveCustomerModels(vararg customers: CustomerModel) {
            // The spread passes all mapped rows in one vararg call, so the DAO gets every model
            // together.
            customerDao.insertAll(*customers.map { it.toEntity() }.toTypedArray())
        }
    }
}

/**
 * Enums go back to their raw forms: language to its id, personType and paymentMethod to their
 * strings. Notification texts become a map keyed by language id as text, so "1", "2" and "4" match
 * DUTCH, FRENCH and ENGLISH, and no German text is kept.
 */
fun CustomerModel.toEntity() = CustomerEntity(
    id = id,
    firstName = firstName,
    lastName = lastName,
    language = language.id,
    number = customerNumber,
    type = personType.value,
    email = email,
    company = companyName,
    street = streetName,
    postal = postalCode,
    city = city,
    country = country,
    paymentMethod = paymentMethod.value,
    paymentMethodDetails = PaymentMethodDetailsEntity(
        paymentMethodDetails.iban,
        paymentMethodDetails.creditCardNumber,
        paymentMethodDetails.creditCardExpirationDate,
        paymentMethodDetails.sepaMandateId
    ),
    phone = PhoneEntity(dcbInfo.dcbEnabled),
    pmr = PmrEntity(pmrInfo.pmrCode, pmrInfo.pmrConsent),
    services = ServicesEntity(
        servicesState.parkingActivated,
        servicesState.ticketingActivated,
        servicesState.nmbsActivated,
        servicesState.escapeActivated,
        servicesState.tollingActivated
    ),
    notifications = notifications.map { NotificationEntity(it.name, it.level, mapOf("1" to it.message.dutch, "2" to it.message.french, "4" to it.message.english)) }
)
