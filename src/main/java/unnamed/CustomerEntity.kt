/*
 * Holds one customer's contact, address, payment and service data as a flat record with nested
 * entities and a list of notifications.
 */
package unnamed

/**
 * Only company may be null; every other field must always be present.
 */
data class CustomerEntity(
    val id: Int,
    val firstName: String,
    val lastName: String,
    val language: Int,
    val number: String,
    val type: String,
    val email: String,
    val company: String?,
    val street: String,
    val postal: String,
    val city: String,
    val country: String,
    val paymentMethod: String,
    val paymentMethodDetails: PaymentMethodDetailsEntity,
    val phone: PhoneEntity,
    val pmr: PmrEntity,
    val services: ServicesEntity,
    val notifications: List<NotificationEntity>
)
