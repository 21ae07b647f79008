package unnamed

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

object CountryCodeResolver {

    /**
     * Precedence is bypass, then the network country ISO (with the emulator override), then
     * default; the result is always upper-cased with Locale.ROOT so it does not depend on the
     * device locale.
     */
    fun resolveCountryCode(
        context: Context,
        default: String,
        bypass: String? = null
    ): String {

        // If a bypass country code is given, use it directly
        if (bypass != null) {
            return bypass.uppercase(Locale.ROOT)
        }

        // Otherwise, call for the Telephony Manager
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // Get the network country ISO (based on  Carrier)
        var networkCountryIso: String? = telephonyManager.networkCountryIso?.takeUnless { it.isBlank() }

        // Check if we are running on the emulator and set a more helpful default country code if so
        if (networkCountryIso.equals("US", ignoreCase = true)) {

            // A real US network with a blank operator name also matches here and gets BE.
            if (telephonyManager.networkOperatorName.equals("ANDROID", ignoreCase = true)
                || telephonyManager.networkOperatorName.isNullOrBlank()
            ) {
                Log2.i("Detected running on the Android Emulator! Defaulting the SIM network country code to BE instead of US")
                networkCountryIso = "BE"
            }
        }

        // If we have a network sim country iso
        return if (!networkCountryIso.isNullOrBlank()) {
            // Return it
            networkCountryIso.uppercase(Locale.ROOT)
        } else {
            // Or just return our default country code
            default.uppercase(Locale.ROOT)
        }
    }
}
