/*
 * Connects the fragment's public view fields to the layout by resource id and wires the start
 * button and the vehicle row to the fragment's click handlers. The constructor sets everything up,
 * and unbind undoes it: it clears the fields, removes both listeners and then calls the
 * superclass. The first unbind sets the fragment reference to null, so a second call throws
 * IllegalStateException.
 */
package marlon.mobilefor_4411.impl.fragment.session.new_.efuel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landeto.mf4411.custom_view.NotificationView;
import com.landeto.mf4411.custom_view.SessionPropertyView;

import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.fragment.BaseFragment_ViewBinding;
import marlon.mobilefor_4411.core.widgets.location.EfuelPlanningLocationView;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class NewEfuelSessionFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Doubles as the bound/unbound marker: null means unbind has already run.
     */
    public NewEfuelSessionFragment fragment;

    /**
     * Kept only so unbind can remove the listener from this view; the same applies to
     * onVehicleClick below.
     */
    public View startSessionClick;
    public View onVehicleClick;

    public NewEfuelSessionFragment_ViewBinding(NewEfuelSessionFragment fragment, View source) {
        super(fragment, source);
        this.fragment = fragment;

        // The last text argument names the field, plus the handler method for clickable views, and
        // is passed to ViewFinder together with the id.
        fragment.noGpsView = ViewFinder.findRequiredView(source, R.id.no_gps_view, "field 'noGpsView'");
        fragment.transactionCostView = ViewFinder.findRequiredViewAsType(source, R.id.tv_transaction_cost, "field 'transactionCostView'", TextView.class);

        // The button is looked up once as a plain View, then cast for the field. The same instance
        // receives the click listener, so the field and the listener always refer to one view.
        View view = ViewFinder.findRequiredView(source, R.id.btn_start, "field 'startView' and method 'onStartSessionClick'");
        fragment.startView = ViewFinder.castView(view, R.id.btn_start, "field 'startView'", TextView.class);
        startSessionClick = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onStartSessionClick();
            }
        });

        fragment.locationView = ViewFinder.findRequiredViewAsType(source, R.id.location_view, "field 'locationView'", EfuelPlanningLocationView.class);
        fragment.timeView = ViewFinder.findRequiredViewAsType(source, R.id.spv_time, "field 'timeView'", SessionPropertyView.class);

        // Same pattern as the start button: one lookup serves the vehicleView field, the kept
        // reference and the listener.
        View vehicleView = ViewFinder.findRequiredView(source, R.id.spv_vehicle, "field 'vehicleView' and method 'onVehicleClick'");
        fragment.vehicleView = ViewFinder.castView(vehicleView, R.id.spv_vehicle, "field 'vehicleView'", SessionPropertyView.class);
        onVehicleClick = vehicleView;
        vehicleView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onVehicleClick();
            }
        });

        fragment.billingLayout = ViewFinder.findRequiredViewAsType(source, R.id.billing_layout, "field 'billingLayout'", ViewGroup.class);
        fragment.billingView = ViewFinder.findRequiredViewAsType(source, R.id.spv_billing, "field 'billingView'", SessionPropertyView.class);
        fragment.mNotificationView = ViewFinder.findRequiredViewAsType(source, R.id.notification_view, "field 'mNotificationView'", NotificationView.class);
    }

    @Override
    public void unbind() {
        NewEfuelSessionFragment fragment = this.fragment;

        if (fragment == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Cleared before anything else, so a repeated unbind fails at the null check above.
        this.fragment = null;

        fragment.noGpsView = null;
        fragment.transactionCostView = null;
        fragment.startView = null;
        fragment.locationView = null;
        fragment.timeView = null;
        fragment.vehicleView = null;
        fragment.billingLayout = null;
        fragment.billingView = null;
        fragment.mNotificationView = null;

        // Listeners are removed through the kept references because the fragment's fields were
        // already nulled above.
        startSessionClick.setOnClickListener(null);
        startSessionClick = null;

        onVehicleClick.setOnClickListener(null);
        onVehicleClick = null;

        super.unbind();
    }
}
