/*
 * One argument-free navigation action from the ticket history to a new bus ticket.
 */
package unnamed

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import marlon.mobilefor_4411.R

/** Directions from the history bus ticket screen. */
object HistoryTicketingFragmentDirections {
    fun actionHistoryTicketingFragmentToNewBusTicketFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_historyTicketingFragment_to_newBusTicketFragment)
}
