/*
 * Turns view-type numbers into view holders and serves as the listener those holders are given.
 * For park-and-ride sessions, bindSessionDetail queues a ticket holder in pendingHolders and asks
 * SessionActionListener for the session's details. A later bindPendingHolder call then binds the
 * oldest queued holder, so each request should be answered once, in the order made. Stop presses
 * arrive through onSessionUpdated and go to listener.onStopSession.
 */
package com.landeto.mf4411.features.sessions.current

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.SessionDetail
import marlon.mobilefor_4411.core.model.session.SessionDetailParkAndRide
import marlon.mobilefor_4411.core.model.session.SessionDetailTicketing
import unnamed.Adapterable
import unnamed.AnprTollingViewHolder
import unnamed.BaseSessionsAdapter
import unnamed.BaseViewHolder
import unnamed.BasicSessionViewHolder
import unnamed.CardViewHolder
import unnamed.ItemAnprTollingBinding
import unnamed.ItemParkingSessionBinding
import unnamed.ItemSessionBasicBinding
import unnamed.ItemSessionTicketBinding
import unnamed.Logger
import unnamed.ParkAndRideSessionListener
import unnamed.ParkingSessionViewHolder
import unnamed.ParkingSessionViewHolder2
import unnamed.PlaceholderItemBinding
import unnamed.PlaceholderViewHolder
import unnamed.SessionNmbsCardBinding
import unnamed.SessionTicketViewHolder

class CurrentSessionsAdapter(
    val context: Context,
    private val listener: SessionActionListener,
    private val baseListener: BaseSessionsAdapter.BaseClickListener
) :
    BaseSessionsAdapter(baseListener), ParkAndRideSessionListener {

    /**
     * Built once from the constructor's context and shared by every branch of onCreateViewHolder.
     */
    val inflater: LayoutInflater = LayoutInflater.from(context)

    override val items = arrayListOf<Adapterable>()
    /**
     * Queue of ticket holders waiting for park-and-ride details: bindSessionDetail appends,
     * bindPendingHolder removes from the front.
     */
    private val pendingHolders = arrayListOf<SessionTicketViewHolder>()

    // -------------------------------------------------------------------------------
    // -- VIEW HOLDER LIFECYCLE
    // -------------------------------------------------------------------------------

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // Types 1 and 8 build the same holder, as do 5 and 6. Type 3 also passes this adapter as a
        // third argument. Any number not listed, 7 included, falls through to a placeholder.
        return when (viewType) {
            0 -> PlaceholderViewHolder(
                PlaceholderItemBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            1 -> SessionTicketViewHolder(
                ItemSessionTicketBinding.inflate(inflater, parent, false),
                this
            )
            2 -> ParkingSessionViewHolder(
                ItemParkingSessionBinding.inflate(inflater, parent, false),
                this
            )
            3 -> SessionTicketViewHolder(
                ItemSessionTicketBinding.inflate(
                    inflater,
                    parent,
                    false
                ), this, this
            )
            4 -> CardViewHolder(
                SessionNmbsCardBinding.inflate(inflater, parent, false),
                this
            )
            5 -> ParkingSessionViewHolder2(
                ItemParkingSessionBinding.inflate(inflater, parent, false),
                this
            )
            6 -> ParkingSessionViewHolder2(
                ItemParkingSessionBinding.inflate(inflater, parent, false),
                this
            )
            8 -> SessionTicketViewHolder(
                ItemSessionTicketBinding.inflate(inflater, parent, false),
                this
            )
            9 -> BasicSessionViewHolder(
                ItemSessionBasicBinding.inflate(inflater, parent, false),
                this
            )
            10 -> AnprTollingViewHolder(
                ItemAnprTollingBinding.inflate(inflater, parent, false),
                this
            )
            else -> PlaceholderViewHolder(PlaceholderItemBinding.inflate(inflater, parent, false))
        }
    }

    fun bindPendingHolder(session: Session<SessionDetailTicketing>?, onEndCallback: () -> Unit) {
        if(pendingHolders.isNotEmpty()) {
            // Taking index 0 matches answers to requests in the order they were queued. With an
            // empty queue the whole call does nothing, and onEndCallback is never handed on.
            val holder = pendingHolders.removeAt(0)
            holder.bindTicketSession(session, onEndCallback)
            // A null session is still passed to bindTicketSession, but the adapter is attached as
            // the holder's listener only when a session arrived.
            if(session != null) {
                holder.setListener(this)
            }
        }
    }

    override fun onSessionUpdated(session: Session<*>) {
        // The stop request goes to the listener before the log line is written, so a throwing
        // listener skips the log.
        listener.onStopSession(session)
        Logger.info("[SupportInfo#OnstreetStatus] User pressed on 'Stop' button, trying to stop session... [SessionID: ${session.id}].")
    }

    override fun bindSessionDetail(holder: SessionTicketViewHolder, session: Session<SessionDetailParkAndRide>) {
        // The holder is queued before the listener is told, so a listener that answers at once
        // through bindPendingHolder finds it waiting.
        pendingHolders.add(holder)
        listener.onParkAndRideSelected(session)
    }

    // -------------------------------------------------------------------------------
    // -- INTERFACES
    // -------------------------------------------------------------------------------

    interface SessionActionListener {
        fun onStopSession(session: Session<out SessionDetail>)
        fun onParkAndRideSelected(session: Session<SessionDetailParkAndRide>)
    }

}
