/*
 * View binding for the bus ticket header row. It looks up the required tv_title TextView into the
 * holder when built and clears it on unbind; the parent binding handles the base holder's views.
 */
package com.landeto.mf4411.features.core.ticketing;

import android.view.View;
import android.widget.TextView;

import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.impl.adapter.selectable.base.SelectableAdapter$VH_ViewBinding;

import unnamed.ViewFinder;

public final class BusTicketAdapter$BusTicketHeaderViewHolder_ViewBinding extends SelectableAdapter$VH_ViewBinding {
    public BusTicketAdapter.BusTicketHeaderViewHolder target;

    public BusTicketAdapter$BusTicketHeaderViewHolder_ViewBinding(BusTicketAdapter.BusTicketHeaderViewHolder busTicketHeaderViewHolder, View view) {
        super(busTicketHeaderViewHolder, view);
        this.target = busTicketHeaderViewHolder;
        busTicketHeaderViewHolder.titleView = ViewFinder.findRequiredViewAsType(view, R.id.tv_title, "field 'titleView'", TextView.class);
    }

    @Override
    public void unbind() {
        BusTicketAdapter.BusTicketHeaderViewHolder busTicketHeaderViewHolder = this.target;
        if (busTicketHeaderViewHolder != null) {
            // The target is cleared before the parent unbind, so a second unbind reaches the
            // exception below.
            this.target = null;
            busTicketHeaderViewHolder.titleView = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
