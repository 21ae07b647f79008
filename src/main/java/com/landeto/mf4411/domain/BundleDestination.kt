/*
 * Lists the destinations a bundle can name, along with the constant key string BUNDLE_DESTINATION.
 */
package com.landeto.mf4411.domain

enum class BundleDestination {
    NONE,
    INVOICES,
    PAYMENT,
    PAYMENT_TWIKEY,
    PRO,
    ANPR_MAP,
    ANPR_VEHICLES,
    CURRENT,
    HISTORY;

    companion object {
        const val BUNDLE_DESTINATION = "BUNDLEDESTINATION"
    }
}
