/*
 * Maps the error keys in backend error replies to named codes. fromValue compares exact strings,
 * so a null key, a differently cased key or an unlisted key all give UNKNOWN.
 */
package unnamed

/**
 * The error keys the backend sends as `content.message` of an error reply; an unknown key maps to
 * UNKNOWN.
 */
enum class BackendErrorCode(val value: String) {
    UNKNOWN("unknown"),
    NOT_AUTHORIZED("invalid_token"),
    PAYMENT_METHOD_NOT_ELIGIBLE("payment_method_not_eligible"),
    ANPR_SUBSCRIPTION_NOT_ALLOWED_PAYMENT_METHOD("anpr_subscription_not_allowed_payment_method"),
    SERVICE_DISABLED("service_disabled");

    companion object {
        fun fromValue(value: String?): BackendErrorCode = entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}
