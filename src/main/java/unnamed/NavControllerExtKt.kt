/*
 * Wraps NavController.navigate so that an IllegalArgumentException, thrown for an action or
 * destination it cannot resolve, is logged and the call returns without navigating.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

public fun NavController.navigateSafely(
    action: Int,
    bundle: Bundle? = null,
    navOptions: NavOptions? = null,
) {
    try {
        navigate(action, bundle, navOptions)
    } catch (e: IllegalArgumentException) {
        Log2.error("Exception while navigating NavController: $e")
    }
}

public fun NavController.navigateSafelyDirections(
    directions: NavDirections,
) {
    try {
        navigate(directions)
    } catch (e: IllegalArgumentException) {
        Log2.error("Exception while navigating NavController: $e")
    }
}
