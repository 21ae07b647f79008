package unnamed

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Key under which the phones list returns the phone picked in selection mode. */
const val PHONE_DETAILS_RESULT_KEY = "phoneDetails"

/**
 * The phone picked on the phones list opened from this screen, taken once from this destination's
 * saved state; null when none was picked.
 */
fun <T> Fragment.findPhoneDetails(): T? =
    findNavController().currentBackStackEntry?.savedStateHandle?.remove<T>(PHONE_DETAILS_RESULT_KEY)
