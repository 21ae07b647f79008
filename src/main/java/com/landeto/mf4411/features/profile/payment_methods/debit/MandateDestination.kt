/*
 * Mandate destinations passed from navigation arguments to createMandateRequest.
 */
package com.landeto.mf4411.features.profile.payment_methods.debit

import androidx.annotation.Keep

@Keep
enum class MandateDestination {
    ACCOUNT,
    REGISTRATION
}
