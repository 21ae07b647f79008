/*
 * Extends the selectable item binding for a TicketBundleView with cost, time and rides-left
 * TextViews. The base constructor runs first, so the shared radio button, title and click
 * listeners are in place before these three are added. unbind reverses that order, clearing the
 * bundle fields and then calling super.unbind. Once target2 is null, a repeated unbind throws here
 * before reaching the base class.
 */
package marlon.mobilefor_4411.core.widgets.selectable;

import android.view.View;
import android.widget.TextView;

import marlon.mobilefor_4411.R;

import unnamed.ViewBindings;

public class TicketBundleView_ViewBinding extends SelectableItemView_ViewBinding {
    public TicketBundleView target2;

    public TicketBundleView_ViewBinding(TicketBundleView target2, View source) {
        super(target2, source);
        this.target2 = target2;
        target2.mTvCost = ViewBindings.findRequiredViewAsType(source, R.id.tv_cost, "field 'mTvCost'", TextView.class);
        target2.mTvTime = ViewBindings.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target2.mTvRidesLeft = ViewBindings.findRequiredViewAsType(source, R.id.tv_rides_left, "field 'mTvRidesLeft'", TextView.class);
    }

    @Override // marlon.mobilefor_4411.core.widgets.selectable.SelectableItemView_ViewBinding, butterknife.Unbinder
    public void unbind() {
        TicketBundleView target22 = this.target2;
        if (target22 != null) {
            this.target2 = null;
            target22.mTvCost = null;
            target22.mTvTime = null;
            target22.mTvRidesLeft = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
