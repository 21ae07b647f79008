/*
 * Matches deep links to screens by the exact path text each constant holds.
 */
package unnamed

/**
 * Last path segments of the app's deep links that open a screen of the account tab.
 */
enum class DeeplinkPath(val path: String) {
    PAYMENT_METHOD("payment-method"),
}
