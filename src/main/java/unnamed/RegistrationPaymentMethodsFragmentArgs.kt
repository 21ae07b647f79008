/*
 * Carries two flags between navigation destinations: toBundle writes them under fixed keys and
 * fromBundle reads them back under the same keys, so a round trip yields an equal object.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the registration payment methods screen: the result of a Twikey mandate redirect.
 * A missing key reads as false.
 */
data class RegistrationPaymentMethodsFragmentArgs(
    val isMandateFailed: Boolean = false,
    val isTwikeyRedirect: Boolean = false
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        // These keys must match the ones fromBundle reads, or both flags arrive as false on the
        // other side.
        putBoolean("isMandateFailed", isMandateFailed)
        putBoolean("isTwikeyRedirect", isTwikeyRedirect)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegistrationPaymentMethodsFragmentArgs = RegistrationPaymentMethodsFragmentArgs(
            bundle.getBoolean("isMandateFailed", false),
            bundle.getBoolean("isTwikeyRedirect", false)
        )
    }
}
