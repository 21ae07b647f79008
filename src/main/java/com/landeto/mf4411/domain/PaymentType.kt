/*
 * Holds the payment type string codes in the companion of a runtime-retained annotation.
 */
package com.landeto.mf4411.domain

import java.util.ArrayList

@Retention(AnnotationRetention.RUNTIME)
annotation class PaymentType
{
    companion object
    {
        const val TELCO_BILLING = "telco"
        const val CREDIT_CARD = "creditcard"
        const val SEPA_BILLING = "sepa"
        const val TWIKEY_SEPA_BILLING = "sepa_twikey"
        const val BANK_TRANSFER = "manual"
        const val NONE = "none"

        // Each read builds a new list holding three of the six codes, leaving out SEPA_BILLING,
        // BANK_TRANSFER and NONE.
        val supportedPaymentTypes: ArrayList<String>
            get() = arrayListOf(TELCO_BILLING, CREDIT_CARD, TWIKEY_SEPA_BILLING)
    }
}
