/*
 * Holds one customer in typed form, with the small value types and enums its fields use. Each enum
 * keeps the exact string or id that toEntity writes back when the model is stored.
 */
package unnamed

/**
 * A customer as the app's own model (Customer.toCustomerModel): the backend's free-form strings
 * turned into enums and small value types.
 */
data class CustomerModel(
    val id: Int,
    val firstName: String,
    val lastName: String,
    val language: Language,
    val customerNumber: String,
    val personType: CustomerType,
    val email: String,
    val companyName: String?,
    val streetName: String,
    val postalCode: String,
    val city: String,
    val country: String,
    val paymentMethod: PaymentMethod,
    val paymentMethodDetails: PaymentMethodDetails,
    val dcbInfo: DcbInfo,
    val pmrInfo: PmrInfo,
    val servicesState: ServicesState,
    val notifications: List<NotificationModel>
)

/**
 * value is the string toEntity writes to the row's type column.
 */
enum class CustomerType(val value: String) {
    EASY("easy"),
    PRO("pro"),
    UNKNOWN("unknown")
}

/** The backend's language ids (as Translations and language_id use them). */
enum class Language(val id: Int, val code: String) {
    DUTCH(1, "nl"),
    FRENCH(2, "fr"),
    GERMAN(3, "de"),
    ENGLISH(4, "en");

    /**
     * Entries are searched in declaration order: fromId(4) gives ENGLISH, while fromId(0) or
     * fromId(5) fall back to DUTCH.
     */
    companion object {
        /** An unknown id gives Dutch, the backend's default language. */
        fun fromId(id: Int): Language = entries.firstOrNull { it.id == id } ?: DUTCH
    }
}

/** The payment method names the backend sends as payment_method. */
enum class PaymentMethod(val value: String) {
    /**
     * Each value is the string written back to the row's payment method by toEntity.
     */
    NONE("none"),
    CREDIT_CARD("creditcard"),
    SEPA("sepa_twikey"),
    TELCO("telco"),
    UNKNOWN("unknown")
}

/**
 * Each field is nullable and is copied one to one into PaymentMethodDetailsEntity when stored.
 */
data class PaymentMethodDetails(
    val iban: String?,
    val creditCardNumber: String?,
    val creditCardExpirationDate: String?,
    val sepaMandateId: String?
)

data class DcbInfo(val dcbEnabled: Boolean)

data class PmrInfo(val pmrCode: String?, val pmrConsent: Boolean)

data class ServicesState(
    val parkingActivated: Boolean,
    val ticketingActivated: Boolean,
    val nmbsActivated: Boolean,
    val escapeActivated: Boolean,
    val tollingActivated: Boolean
)

/**
 * toEntity stores message per language id, keeping only its Dutch, French and English texts.
 */
data class NotificationModel(
    val name: String,
    val level: String,
    val message: LocalizedText
)
