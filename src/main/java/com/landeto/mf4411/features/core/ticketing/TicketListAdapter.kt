/*
 * Builds a sectioned RecyclerView list of tickets. setTickets rebuilds the shared data list: an
 * optional header followed by purchased bundles, then an optional header followed by ticket
 * products. getItemViewType maps each item's class to a code from 0 to 2, and onCreateViewHolder
 * turns that code into a header row or a selectable row. When a non-header row is bound, the
 * adapter reports the last checked item to the optional ticket listener.
 */
package com.landeto.mf4411.features.core.ticketing

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.landeto.mf4411.domain.bus.BusTicketProduct
import com.landeto.mf4411.domain.bus.PurchasedBusTicketBundle
import com.landeto.mf4411.domain.bus.TicketHeader

import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.model.SelectableItem

import unnamed.SelectableAdapter
import unnamed.SelectableAdapter.SelectableViewHolder
import unnamed.SelectableAdapter.SelectionListener

/**
 * The click listener goes to SelectableAdapter together with a true flag; the ticket listener is
 * kept here and is used only in onBindViewHolder.
 */
class TicketListAdapter(
    context: Context,
    clickListener: SelectionListener?,
    private val busTicketSelectedListener: TicketSelectedListener?
) : SelectableAdapter<SelectableItem<*>?>(context, true, clickListener) {

    interface TicketSelectedListener {
        fun onTicketSelected(selectableItem: SelectableItem<*>?)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelectableViewHolder<SelectableItem<*>?> = when (viewType) {
        // These codes must match getItemViewType: 0 is a header, 1 is a bundle and 2 is a product;
        // any other code throws.
        0 -> TicketTitleViewHolder(
            inflater.inflate(
                R.layout.item_ticket_header,
                parent,
                false
            )
        )
        1 -> SelectableViewHolder(
            inflater.inflate(R.layout.item_list_ticket_bundle, parent, false),
            this
        )
        2 -> SelectableViewHolder(
            inflater.inflate(R.layout.item_list_bus_ticket, parent, false),
            this
        )
        else -> throw IllegalArgumentException("No ViewHolder found for ViewType.")
    }

    fun setTickets(
        context: Context,
        bundleList: List<PurchasedBusTicketBundle>?,
        ticketTypeList: List<BusTicketProduct>?
    ) {
        // Clearing first makes each call replace the whole list. A null or empty list adds neither
        // its header nor any rows. For example, 2 bundles and 3 products give 7 rows: header, 2
        // bundles, header, 3 products.
        data.clear()
        if (bundleList != null && !bundleList.isEmpty()) {
            data.add(
                TicketHeader(
                    context.getString(R.string.open_cards)
                )
            )
            data.addAll(bundleList)
        }
        if (ticketTypeList != null && !ticketTypeList.isEmpty()) {
            data.add(
                TicketHeader(
                    context.getString(R.string.select_ticket_type)
                )
            )
            data.addAll(ticketTypeList)
        }

        // The whole list was replaced, so every row is refreshed instead of only the changed
        // ranges.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder) {
        val position: Int = holder.bindingAdapterPosition
        // Header rows bind only their title and never trigger the selection callback.
        if (data[position] is TicketHeader) {
            (holder as TicketTitleViewHolder).bind(data[position])
            return
        }

        // The checked state is read after the base bind and is scanned over the whole data list,
        // not just this row, so the listener gets null when nothing is checked.
        super.onBindViewHolder(holder)

        if (busTicketSelectedListener != null) {
            // the last checked item in the list is reported
            val checkedItem: SelectableItem<*>? = data.lastOrNull { it != null && it.isChecked }
            busTicketSelectedListener.onTicketSelected(checkedItem)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null entry or an item of any other class falls to the else branch and throws, so data
        // may hold only these three classes.
        return when (val item = data[position]) {
            is TicketHeader -> 0
            is PurchasedBusTicketBundle -> 1
            is BusTicketProduct -> 2
            else -> throw IllegalArgumentException("Wrong item view type of item: $item")
        }
    }

    override fun onViewAttachedWarning(holder: RecyclerView.ViewHolder, isHasWarning: Boolean) {
        // The incoming flag is ignored, and false is always forwarded to the base class.
        super.onViewAttachedWarning(holder, false)
    }

    /**
     * The base holder gets a null listener, so header rows take no selection callback.
     */
    class TicketTitleViewHolder(itemView: View?) :
        SelectableViewHolder<SelectableItem<*>?>(itemView, null) {
        private var titleView: TextView? = null

        init {
            titleView = itemView?.findViewById<TextView>(R.id.tv_title)
        }

        override fun bind(data: SelectableItem<*>?) {
            super.bind(data)
            titleView?.let { it.text = data?.getTitle("unUsed", it.context) }
        }
    }

    companion object
}
