/*
 * Holds the parts of a customer row that are saved as JSON text, one class per structured column.
 */
package unnamed

/*
 * The structured columns of the customers table, each stored as JSON by CustomerConverters.
 */

data class PaymentMethodDetailsEntity(
    val iban: String?,
    val cardNumber: String?,
    val cardExpiry: String?,
    val mandate: String?
)

data class PhoneEntity(val dcbEnabled: Boolean)

data class PmrEntity(val pmrCode: String?, val pmrConsent: Boolean)

/**
 * Field names set the JSON keys, so escapeActivated is saved as anpr and tollingActivated as
 * anprTolling.
 */
data class ServicesEntity(
    val parking: Boolean,
    val ticketing: Boolean,
    val nmbs: Boolean,
    val anpr: Boolean,
    val anprTolling: Boolean
)
