/*
 * Extends the selectable item binding for a BusTicketView with two TextViews found by the tv_cost
 * and tv_time ids. It keeps its own target2 reference beside the inherited target, both pointing
 * at the same view, and unbind clears the ticket fields before handing over to the base unbind.
 */
package marlon.mobilefor_4411.core.widgets.selectable;

import android.view.View;
import android.widget.TextView;

import marlon.mobilefor_4411.R;

import unnamed.ViewBindings;

/**
 * Adds the price and validity fields on top of the base bindings, which the super constructor
 * sets up first.
 */
public class BusTicketView_ViewBinding extends SelectableItemView_ViewBinding {
    public BusTicketView target2;

    public BusTicketView_ViewBinding(BusTicketView target2, View source) {
        super(target2, source);
        this.target2 = target2;
        target2.priceView = ViewBindings.findRequiredViewAsType(source, R.id.tv_cost, "field 'priceView'", TextView.class);
        target2.validityView = ViewBindings.findRequiredViewAsType(source, R.id.tv_time, "field 'validityView'", TextView.class);
    }

    @Override // marlon.mobilefor_4411.core.widgets.selectable.SelectableItemView_ViewBinding, butterknife.Unbinder
    public void unbind() {
        // Once target2 is null, a repeated unbind throws here before super.unbind is reached.
        BusTicketView target22 = this.target2;
        if (target22 != null) {
            this.target2 = null;
            target22.priceView = null;
            target22.validityView = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
