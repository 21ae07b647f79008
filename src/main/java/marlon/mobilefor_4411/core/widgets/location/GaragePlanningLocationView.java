/*
 * Planning row for a garage location: a read-only value label with an arrow, a prefix label, an
 * icon and a daily-ticket checkbox block. After inflation, a tap on the label or the arrow goes
 * through onLocationClick to the inherited planningListener. Setting the value also switches the
 * icon to the off-street parking drawable, so callers don't set it separately. The daily-ticket
 * checkbox can be read, set through setCheckedSilent, and its container shown or hidden.
 */
package marlon.mobilefor_4411.core.widgets.location;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.widgets.inputs.custom.CheckBoxBlockView;

import unnamed.CollectionHelpers;
import unnamed.ViewIds;

public final class GaragePlanningLocationView extends BasePlanningLocationView {

    /**
     * Static so that the click lambda can pass this view in; nothing happens when no listener is
     * attached, and the clicked view itself is not used.
     */
    public static final void onLocationClick(final GaragePlanningLocationView locationView, View it) {
        final PlanningListener planningListener = locationView.planningListener;
        if (planningListener != null) {
            planningListener.onArrowClicked();
        }
    }

    public final boolean isDailyTicketChecked() {
        return ((CheckBoxBlockView) findViewById(ViewIds.chbb_daily_ticket)).isChecked();
    }

    public final CheckBoxBlockView getDailyTicketCheckBox() {
        CheckBoxBlockView checkBoxBlockView = (CheckBoxBlockView) findViewById(ViewIds.chbb_daily_ticket);
        return checkBoxBlockView;
    }

    @Override
    public String getLocationInput() {
        // Always empty, because the user does not type anything in this row; the chosen garage is
        // only shown in tv_value.
        return "";
    }

    @Override
    public TextView getLocationView() {
        TextView textView = (TextView) findViewById(ViewIds.tv_value);
        return textView;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_location_planning_garage;
    }

    @Override
    public void onFinishInflate() {
        // The base setup runs first, and the listeners are attached only here because findViewById
        // needs the inflated child views.
        super.onFinishInflate();
        // Tapping the value or the arrow notifies the planning listener.
        for (final View view : CollectionHelpers.listOf((View) findViewById(ViewIds.tv_value), (View) findViewById(ViewIds.iv_location_arrow))) {
            view.setOnClickListener(clicked -> onLocationClick(this, clicked));
        }
    }

    public final void setDailyTicketChecked(final boolean b) {
        ((CheckBoxBlockView) findViewById(ViewIds.chbb_daily_ticket)).setCheckedSilent(b);
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE, which applies to the
     * whole daily-ticket row.
     */
    public final void setDailyTicketContainerVisibility(final int visibility) {
        ((LinearLayout) findViewById(ViewIds.ll_daily_ticket_container)).setVisibility(visibility);
    }

    public final void setPrefix(String text) {
        ((TextView) findViewById(ViewIds.tv_prefix)).setText(text);
    }

    @Override
    public void setValue(String text) {
        ((TextView) findViewById(ViewIds.tv_value)).setText(text);
        ((ImageView) findViewById(ViewIds.iv_icon)).setImageResource(R.drawable.ic_offstreet_parking);
    }

    public GaragePlanningLocationView(final Context context, final AttributeSet set) {
        super(context, set);
    }
}
