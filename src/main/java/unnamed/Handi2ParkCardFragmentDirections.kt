/*
 * One navigation action to the input screen; it carries no arguments, so ActionOnlyNavDirections
 * holds only the action id.
 */
package unnamed

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import marlon.mobilefor_4411.R

/**
 * Navigation actions leaving the Handi2Park card screen.
 */
object Handi2ParkCardFragmentDirections {
    @JvmStatic
    fun actionHandi2ParkCardFragmentToHandi2ParkInputFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_handi2ParkCardFragment_to_handi2ParkInputFragment)
}
