/*
 * Session click listener that also receives session updates and binds park-and-ride session
 * details into a ticket view holder.
 */
package unnamed

import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.SessionDetailParkAndRide

interface ParkAndRideSessionListener : SessionClickListener {
    fun onSessionUpdated(session: Session<*>)
    fun bindSessionDetail(holder: SessionTicketViewHolder, session: Session<SessionDetailParkAndRide>)
}
