/*
 * Gives the one way out of the new garage session screen as NavDirections: an action that carries
 * no arguments, only its navigation action id.
 */
package unnamed

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import marlon.mobilefor_4411.R

/** Directions from the new garage session screen: back to the map tab once the session started. */
object NewTicketGarageFragmentDirections {
    @JvmStatic
    fun actionNewTicketGarageFragmentToNewMapSessionTab(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newTicketGarageFragment_to_new_map_session_tab)
}
