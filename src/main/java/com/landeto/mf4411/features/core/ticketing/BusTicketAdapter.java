/*
 * RecyclerView adapter listing bus tickets in up to two sections, each under a header row.
 * Purchased bundles sit under an "open cards" header and products under a "select ticket type"
 * header. The item's class picks view type 0, 1 or 2 and the matching layout. A click on a header
 * is ignored. Any other click goes through the base selection handling and then reports the last
 * checked item to the ticket listener.
 */
package com.landeto.mf4411.features.core.ticketing;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.landeto.mf4411.domain.bus.BusTicketProduct;
import com.landeto.mf4411.domain.bus.PurchasedBusTicketBundle;
import com.landeto.mf4411.domain.bus.TicketHeader;

import java.util.Iterator;
import java.util.List;

import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.impl.adapter.selectable.base.SelectableAdapter;

import unnamed.DefaultConstructorMarker;
import unnamed.SelectableItem;

public final class BusTicketAdapter extends SelectableAdapter<SelectableItem<?>> {
    /**
     * May be null; then clicks only update selection in the base adapter.
     */
    public final TicketSelectionListener listener;

    static {
        new Companion(null);
    }

    public interface TicketSelectionListener {
        void onTicketSelected(SelectableItem<?> selectableItem);
    }

    public BusTicketAdapter(Context context, SelectableAdapter.SelectionListener selectionListener, TicketSelectionListener ticketSelectionListener) {
        super(context, true, selectionListener);
        this.listener = ticketSelectionListener;
    }

    // Items of this adapter never keep a checked state
    @Override
    public void setItemChecked(RecyclerView.ViewHolder holder, boolean checked) {
        super.setItemChecked(holder, false);
    }

    @Override
    public int getItemViewType(int position) {
        // Mapping: TicketHeader is 0, PurchasedBusTicketBundle is 1, BusTicketProduct is 2. Any
        // other item, including null, throws, so data may hold only these three kinds.
        SelectableItem<?> selectableItem = data.get(position);
        if (selectableItem instanceof TicketHeader) {
            return 0;
        }
        if (selectableItem instanceof PurchasedBusTicketBundle) {
            return 1;
        }
        if (selectableItem instanceof BusTicketProduct) {
            return 2;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Wrong item view type of item: ");
        sb.append(selectableItem);
        throw new IllegalArgumentException(sb.toString());
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder) {
        // Header rows have no selection and trigger no listener call.
        if (!(this.data.get(holder.m()) instanceof TicketHeader)) {
            super.onItemClick(holder);
            if (this.listener != null) {
                // Report the last checked item, or null when nothing is checked
                SelectableItem<?> selectableItem = null;
                // Scans the whole list after the base click handling. If several items are checked
                // the later one wins; if none is, the listener gets null.
                Iterator<SelectableItem<?>> it = this.data.iterator();
                while (it.hasNext()) {
                    SelectableItem<?> next = it.next();
                    if (next != null && next.isChecked()) {
                        selectableItem = next;
                    }
                }
                this.listener.onTicketSelected(selectableItem);
            }
        }
    }

    public final void replaceTickets(Context context, List<PurchasedBusTicketBundle> bundles, List<BusTicketProduct> products) {
        // Rebuilds the list from scratch. A null or empty list drops both its header and its
        // items. For example, 2 bundles and no products give [open-cards header, bundle, bundle].
        this.data.clear();
        if (!(bundles == null || bundles.isEmpty())) {
            this.data.add(new TicketHeader(context.getString(R.string.open_cards)));
            this.data.addAll(bundles);
        }
        if (!(products == null || products.isEmpty())) {
            this.data.add(new TicketHeader(context.getString(R.string.select_ticket_type)));
            this.data.addAll(products);
        }
        y();
    }

    @Override
    public SelectableAdapter.VH<SelectableItem<?>> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type gets its own row layout; an unknown type falls through to the base
        // adapter's holder below.
        if (viewType == 0) {
            return new BusTicketHeaderViewHolder(inflater.inflate(R.layout.item_ticket_header, parent, false));
        }
        if (viewType == 1) {
            return new SelectableAdapter.VH<>(inflater.inflate(R.layout.item_list_ticket_bundle, parent, false), this);
        }
        if (viewType != 2) {
            SelectableAdapter.VH<SelectableItem<?>> viewHolder = super.onCreateViewHolder(parent, viewType);
            return viewHolder;
        }
        return new SelectableAdapter.VH<>(inflater.inflate(R.layout.item_list_bus_ticket, parent, false), this);
    }

    public static final class BusTicketHeaderViewHolder extends SelectableAdapter.VH<SelectableItem<?>> {
        @BindView(R.id.tv_title)
        public TextView titleView;

        public BusTicketHeaderViewHolder(View view) {
            // Built with a null adapter, unlike the bundle and product holders, which receive this
            // adapter.
            super(view, null);
        }

        @Override
        public void bind(SelectableItem<?> selectableItem) {
            super.bind(selectableItem);
            TextView textView = this.titleView;
            // titleView is null once the binding has been unbound, so the text is set only while
            // the row is bound.
            if (textView != null) {
                textView.setText(selectableItem.getTitle("unUsed"));
            }
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }
}
