/*
 * Shows NmbsProduct tickets in a RecyclerView and highlights one selected ticket. The adapter
 * keeps its own copy of the list plus the selection. A click in a view holder only reports the
 * ticket to the listener. The highlight changes only when setSelectedTicket is called, which
 * redraws just the old and new rows.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.landeto.mf4411.domain.nmbs.NmbsProduct
import marlon.mobilefor_4411.R

internal class TicketAdapter(private val context: Context, private val ticketSelectionListener: TicketSelectionListener) : RecyclerView.Adapter<TicketAdapter.TicketViewHolder>() {

    private val tickets = mutableListOf<NmbsProduct>()

    private var selectedTicket: NmbsProduct? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_list_nmbs_ticket, parent, false)
        return TicketViewHolder(view, context, ticketSelectionListener)
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        val ticket = tickets[position]
        // Selection is matched by id, so another instance with the same id still shows as
        // selected.
        holder.bind(ticket, selectedTicket != null && ticket.id == selectedTicket?.id)
    }

    override fun getItemCount(): Int = tickets.size

    fun setTickets(tickets: List<NmbsProduct>) {
        // The argument is copied into the adapter's own list, so later changes to it don't show;
        // every row is then redrawn.
        this.tickets.clear()
        this.tickets.addAll(tickets)
        notifyDataSetChanged()
    }

    fun setSelectedTicket(newlySelectedTicket: NmbsProduct?) {
        val oldSelectedTicket = selectedTicket
        selectedTicket = newlySelectedTicket

        // The previous row is refreshed only when the selection really changes. Rows are found
        // with indexOf, which matches by equals, and a ticket not in the list is skipped.
        if (oldSelectedTicket != null && (newlySelectedTicket == null || oldSelectedTicket != newlySelectedTicket)) {
            tickets.indexOf(oldSelectedTicket).let { index ->
                if (index != -1) {
                    notifyItemChanged(index)
                }
            }
        }

        // The same applies to the new row; selecting the current ticket again redraws nothing.
        if (newlySelectedTicket != null && (oldSelectedTicket == null || oldSelectedTicket != newlySelectedTicket)) {
            tickets.indexOf(newlySelectedTicket).let { index ->
                if (index != -1) {
                    notifyItemChanged(index)
                }
            }
        }
    }

    internal class TicketViewHolder(private val view: View, private val context: Context, private val ticketSelectionListener: TicketSelectionListener) : RecyclerView.ViewHolder(view) {

        private val container = view.findViewById<View>(R.id.item_container)!!
        private val description = view.findViewById<TextView>(R.id.description)!!
        val price = view.findViewById<TextView>(R.id.price)!!

        private var boundTicket: NmbsProduct? = null

        init {
            // boundTicket is read at click time, so a recycled holder reports its current ticket,
            // and a click before the first bind does nothing.
            view.setOnClickListener {
                boundTicket?.let { ticketSelectionListener.onTicketSelected(it) }
            }
        }

        fun bind(ticket: NmbsProduct, isSelected: Boolean) {
            boundTicket = ticket
            container.isSelected = isSelected
            description.text = ticket.description
            price.text = PriceFormatter.format(ticket.price)
        }
    }

    fun interface TicketSelectionListener {
        fun onTicketSelected(ticket: NmbsProduct)
    }
}
