/*
 * Holds the two flags of the account payment methods screen and converts them to and from a
 * navigation Bundle.
 */
package com.landeto.mf4411.features.profile.payment_methods

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the account payment methods screen: the result of a Twikey mandate redirect. A
 * missing key reads as false.
 */
data class AccountPaymentMethodsFragmentArgs(
    val isMandateFailed: Boolean = false,
    val isTwikeyRedirect: Boolean = false
) : NavArgs {

    /**
     * The keys here must match those in fromBundle. A value written as false and a missing key
     * read the same way.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putBoolean("isMandateFailed", isMandateFailed)
        putBoolean("isTwikeyRedirect", isTwikeyRedirect)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountPaymentMethodsFragmentArgs = AccountPaymentMethodsFragmentArgs(
            bundle.getBoolean("isMandateFailed", false),
            bundle.getBoolean("isTwikeyRedirect", false)
        )
    }
}
