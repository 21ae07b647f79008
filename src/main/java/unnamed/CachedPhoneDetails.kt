package unnamed

/**
 * A row of phone_details_cache: a phone of a customer as last loaded from the backend.
 */
data class CachedPhoneDetails(
    val msisdn: String,
    val id: String?,
    val name: String?,
    val customerNumber: String,
    val status: String?,
    val administrator: Boolean,
    val creditLimit: Int,
    val language: Int?,
    val confirmationMessages: Boolean,
    val notificationBills: Boolean,
    val creditUsage: Int,
    val creditEnabled: Boolean,
    val creditResetOnBilling: Boolean
)
