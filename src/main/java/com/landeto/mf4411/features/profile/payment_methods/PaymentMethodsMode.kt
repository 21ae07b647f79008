/*
 * Selects whether PaymentMethodsScreen shows its registration-only continue or skip button.
 */
package com.landeto.mf4411.features.profile.payment_methods

/**
 * Where the payment methods screen is shown: from the account tab, or as a step of registration
 * (which offers to continue or skip).
 */
enum class PaymentMethodsMode {
    ACCOUNT,
    REGISTRATION,
}
