/*
 * Base adapter for session lists. onBindViewHolder hands each entry of items to its holder's bind.
 * getItemViewType picks a row kind from the item's class, session type and details. As the
 * holders' SessionClickListener, the adapter forwards every tap to the screen's BaseClickListener.
 * Subclasses own items and create a holder for each type.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.landeto.mf4411.features.sessions.adapter.SessionClickData
import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.SessionDetailParkAndRide
import marlon.mobilefor_4411.core.model.session.SessionDetailParking

/**
 * The adapter of a session list (headers and session cards). The holders report a tap on a card
 * to this adapter, which passes it to the screen's [BaseClickListener].
 */
abstract class BaseSessionsAdapter(private val baseListener: BaseClickListener) :
    RecyclerView.Adapter<BaseViewHolder<*>>(), SessionClickListener {

    interface BaseClickListener {
        fun onSessionClick(sessionClickData: SessionClickData)
    }

    abstract val items: ArrayList<Adapterable>

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        holder.bind(items[position])
    }

    override fun onSessionClicked(sessionClickData: SessionClickData) {
        baseListener.onSessionClick(sessionClickData)
    }

    /**
     * 0 a header, 2 a voucher, 3 the bus ride a park-and-ride session offers, 4 a train ticket,
     * 6 a parking session, 8 a bus ticket, 9 an ANPR garage session, 10 a toll road passage, 7
     * anything else.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Headers are checked first; any other item that is not a session becomes TYPE_OTHER.
        if (item is HeaderAdapterable) return TYPE_HEADER
        if (item !is Session<*>) return TYPE_OTHER
        return when (item.type) {
            Session.Type.PARKING ->
                if ((item.details as? SessionDetailParking)?.parkingType == "voucher") TYPE_VOUCHER else TYPE_PARKING
            Session.Type.TICKETING ->
                if (item.details is SessionDetailParkAndRide) TYPE_PARK_AND_RIDE else TYPE_TICKETING
            Session.Type.NMBS -> TYPE_NMBS
            Session.Type.ANPR -> TYPE_ANPR
            Session.Type.ANPR_TOLLING -> TYPE_ANPR_TOLLING
            else -> TYPE_OTHER
        }
    }

    companion object {
        /**
         * The values are not consecutive: no constant takes 1 or 5.
         */
        const val TYPE_HEADER = 0
        const val TYPE_VOUCHER = 2
        const val TYPE_PARK_AND_RIDE = 3
        const val TYPE_NMBS = 4
        const val TYPE_PARKING = 6
        const val TYPE_OTHER = 7
        const val TYPE_TICKETING = 8
        const val TYPE_ANPR = 9
        const val TYPE_ANPR_TOLLING = 10
    }
}
