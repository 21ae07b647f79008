/*
 * Connects the fragment's view fields to their views in the inflated layout by resource id. It
 * also sets click handlers on the start, location and vehicle views that call the fragment's
 * matching onClick methods. Those three views are kept in fields so unbind can later remove the
 * handlers. unbind clears the target reference and every bound field, and a second call fails.
 */
package marlon.mobilefor_4411.impl.fragment.session.new_.garage;

import android.view.View;
import android.widget.TextView;

import com.landeto.mf4411.custom_view.EditableSessionPropertyView;
import com.landeto.mf4411.custom_view.NotificationView;
import com.landeto.mf4411.custom_view.SessionPropertyView;

import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.fragment.BaseFragment_ViewBinding;
import marlon.mobilefor_4411.core.widgets.inputs.custom.CheckBoxBlockView;
import marlon.mobilefor_4411.core.widgets.location.GaragePlanningLocationView;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class NewGarageSessionFragment_ViewBinding extends BaseFragment_ViewBinding {
  public NewGarageSessionFragment target;

  public View startClickView;
  public View locationClickView;
  public View vehicleClickView;

  /**
   * Each lookup carries a text naming the field (and method) it serves, which appears in the
   * failure message if the id is missing or has the wrong type.
   */
  public NewGarageSessionFragment_ViewBinding(final NewGarageSessionFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;

    view = ViewFinder.findRequiredView(source, R.id.no_gps_view, "field 'noGpsView'");
    target.noGpsView = view;

    target.transactionCostView = ViewFinder.findRequiredViewAsType(source, R.id.tv_transaction_cost, "field 'transactionCostView'", TextView.class);

    target.ticketInputView = ViewFinder.findRequiredViewAsType(source, R.id.espv_ticket, "field 'ticketInputView'", EditableSessionPropertyView.class);

    // A single lookup serves both the typed field and the click handler, and the raw view is kept
    // in startClickView for unbind.
    view = ViewFinder.findRequiredView(source, R.id.btn_start, "field 'startView' and method 'onStartSessionClick'");
    target.startView = ViewFinder.castView(view, R.id.btn_start, "field 'startView'", TextView.class);
    startClickView = view;
    // The anonymous listener captures the final target, so the view keeps a reference to the
    // fragment until unbind removes the listener.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartSessionClick();
      }
    });

    view = ViewFinder.findRequiredView(source, R.id.additional_info_block, "field 'additionalInfoBlockView'");
    target.additionalInfoBlockView = view;

    view = ViewFinder.findRequiredView(source, R.id.location_view, "field 'locationView' and method 'onLocationClick'");
    target.locationView = ViewFinder.castView(view, R.id.location_view, "field 'locationView'", GaragePlanningLocationView.class);
    locationClickView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onLocationClick();
      }
    });

    view = ViewFinder.findRequiredView(source, R.id.spv_vehicle, "field 'vehicleView' and method 'onVehicleClick'");
    target.vehicleView = ViewFinder.castView(view, R.id.spv_vehicle, "field 'vehicleView'", SessionPropertyView.class);
    vehicleClickView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onVehicleClick();
      }
    });

    target.billingView = ViewFinder.findRequiredViewAsType(source, R.id.spv_billing, "field 'billingView'", SessionPropertyView.class);

    view = ViewFinder.findRequiredView(source, R.id.free_session_container, "field 'freeSessionContainer'");
    target.freeSessionContainer = view;

    target.freeSessionView = ViewFinder.findRequiredViewAsType(source, R.id.chbb_free_session, "field 'freeSessionView'", CheckBoxBlockView.class);

    target.mNotificationView = ViewFinder.findRequiredViewAsType(source, R.id.notification_view, "field 'mNotificationView'", NotificationView.class);
  }

  @Override
  public void unbind() {
    final NewGarageSessionFragment target = this.target;

    // A null target means unbind has already run, so a second call is rejected with an exception.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // The target is cleared before the fields, so even a partly finished unbind causes later calls
    // to throw.
    this.target = null;

    target.noGpsView = null;
    target.transactionCostView = null;
    target.ticketInputView = null;
    target.startView = null;
    target.additionalInfoBlockView = null;
    target.locationView = null;
    target.vehicleView = null;
    target.billingView = null;
    target.freeSessionContainer = null;
    target.freeSessionView = null;
    target.mNotificationView = null;

    // Removing the handlers drops the views' references to the fragment held through the anonymous
    // listeners.
    startClickView.setOnClickListener(null);
    startClickView = null;
    locationClickView.setOnClickListener(null);
    locationClickView = null;
    vehicleClickView.setOnClickListener(null);
    vehicleClickView = null;

    // The superclass unbinds last, after this class has released everything it set up.
    super.unbind();
  }
}
