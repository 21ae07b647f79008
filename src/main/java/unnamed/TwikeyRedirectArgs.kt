/*
 * A NavDirections built through builder() and chained setters, each of which returns the same
 * instance. Both flags stay false unless set.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import marlon.mobilefor_4411.R

/**
 * Back to the registration payment methods screen after the Twikey mandate website, with its
 * outcome as the screen's arguments.
 */
class TwikeyRedirectArgs private constructor() : NavDirections {

    private var isMandateFailed = false
    private var isTwikeyRedirect = false

    fun setIsMandateFailed(isMandateFailed: Boolean) = apply { this.isMandateFailed = isMandateFailed }

    fun setIsTwikeyRedirect(isTwikeyRedirect: Boolean) = apply { this.isTwikeyRedirect = isTwikeyRedirect }

    /**
     * The action id is a destination id, so navigating goes straight to the payment methods
     * fragment.
     */
    override val actionId: Int
        get() = R.id.registrationPaymentMethodsFragment

    /**
     * The Bundle is built anew from the current flags on each read.
     */
    override val arguments: Bundle
        get() = RegistrationPaymentMethodsFragmentArgs(isMandateFailed, isTwikeyRedirect).toBundle()

    companion object {
        @JvmStatic
        fun builder(): TwikeyRedirectArgs = TwikeyRedirectArgs()
    }
}
