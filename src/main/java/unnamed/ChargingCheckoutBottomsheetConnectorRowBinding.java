/*
 * View binding for the connector row of the charging checkout bottom sheet, holding the root
 * ConstraintLayout and four TextViews found by ID. inflate builds the row from its layout and can
 * attach it to a parent, then passes it to bind. bind looks up each required child in a fixed
 * order, and the first one missing stops the lookup with an exception that names its resource ID.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import marlon.mobilefor_4411.R;

public final class ChargingCheckoutBottomsheetConnectorRowBinding implements ViewBinding {
    public final TextView availabilityTextView;
    public final TextView availabilityView;
    public final TextView chargeSpeedTextView;
    public final TextView costTextView;
    public final ConstraintLayout rootView;

    public ChargingCheckoutBottomsheetConnectorRowBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = constraintLayout;
        this.availabilityTextView = textView;
        this.availabilityView = textView2;
        this.chargeSpeedTextView = textView3;
        this.costTextView = textView4;
    }

    public static ChargingCheckoutBottomsheetConnectorRowBinding bind(View view) {
        // i always holds the ID of the view being looked up, so the exception below can name
        // whichever view was missing.
        int i = R.id.availabilityTextView;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.availabilityTextView);
        if (textView != null) {
            i = R.id.availabilityView;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.availabilityView);
            if (textView2 != null) {
                i = R.id.chargeSpeedTextView;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.chargeSpeedTextView);
                if (textView3 != null) {
                    i = R.id.costTextView;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.costTextView);
                    if (textView4 != null) {
                        // The cast assumes the bound view is itself the row's root
                        // ConstraintLayout.
                        return new ChargingCheckoutBottomsheetConnectorRowBinding((ConstraintLayout) view, textView, textView2, textView3, textView4);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if costTextView is absent, i
        // equals R.id.costTextView and that resource name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ChargingCheckoutBottomsheetConnectorRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated with attachToRoot false so that z alone decides attachment; when z
        // is true, viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.view_charging_checkout_bottomsheet_connector_row, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
