/*
 * Connects the fragment's view fields and click handlers to the views in its layout, and undoes
 * this in unbind. The constructor looks up each required view by id, casts it to the field's type
 * and wires clicks on the start, vehicle and info views to the matching fragment methods. The
 * clickable views are kept in fields so that unbind can remove their listeners after clearing the
 * fragment's fields. A second unbind throws because target8 is already null.
 */
package marlon.mobilefor_4411.impl.fragment.session.new_.parkandride;

import android.view.View;
import android.widget.TextView;

import com.landeto.mf4411.custom_view.NotificationView;
import com.landeto.mf4411.custom_view.SessionPropertyView;

import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.fragment.BaseFragment_ViewBinding;
import marlon.mobilefor_4411.core.widgets.location.ParkAndRidePlanningLocationView;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class NewParkAndRideSessionFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are gone.
   */
  public NewParkAndRideSessionFragment target8;

  /**
   * This and the two fields below are held only so that unbind can detach their click listeners.
   */
  public View startButton;

  public View vehicleButton;

  public View infoButton;

  public NewParkAndRideSessionFragment_ViewBinding(final NewParkAndRideSessionFragment target,
                                                   View source) {
    // Base-class bindings are set up before this class's own.
    super(target, source);

    target8 = target;

    // Each string names the field or method the view serves, and it goes to ViewFinder together
    // with the id.
    target.locationView = ViewFinder.findRequiredViewAsType(source, R.id.location_view, "field 'locationView'", ParkAndRidePlanningLocationView.class);
    target.noGpsView = ViewFinder.findRequiredView(source, R.id.no_gps_view, "field 'noGpsView'");
    // btn_start is found once and then cast, because the same view fills startView and receives
    // onStartSessionClick.
    View view = ViewFinder.findRequiredView(source, R.id.btn_start, "field 'startView' and method 'onStartSessionClick'");
    target.startView = ViewFinder.castView(view, R.id.btn_start, "field 'startView'", TextView.class);
    startButton = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void handleClick(View clickedView) {
        target.onStartSessionClick();
      }
    });
    target.timeView = ViewFinder.findRequiredViewAsType(source, R.id.spv_time, "field 'timeView'", SessionPropertyView.class);
    // spv_vehicle follows the same pattern: one lookup serves both vehicleView and onVehicleClick.
    view = ViewFinder.findRequiredView(source, R.id.spv_vehicle, "field 'vehicleView' and method 'onVehicleClick'");
    target.vehicleView = ViewFinder.castView(view, R.id.spv_vehicle, "field 'vehicleView'", SessionPropertyView.class);
    vehicleButton = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void handleClick(View clickedView) {
        target.onVehicleClick();
      }
    });
    target.mNotificationView = ViewFinder.findRequiredViewAsType(source, R.id.notification_view, "field 'mNotificationView'", NotificationView.class);
    // iv_info has no field on the fragment, only a click handler, so it is found but never cast.
    view = ViewFinder.findRequiredView(source, R.id.iv_info, "method 'onInfoClicked'");
    infoButton = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void handleClick(View clickedView) {
        target.onInfoClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is nulled, so the fields can still be
    // cleared after target8 marks the bindings as gone.
    NewParkAndRideSessionFragment target = target8;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target8 = null;

    target.locationView = null;
    target.noGpsView = null;
    target.startView = null;
    target.timeView = null;
    target.vehicleView = null;
    target.mNotificationView = null;

    // Removing the listeners drops the anonymous ClickListeners, which hold a reference to the
    // fragment.
    startButton.setOnClickListener(null);
    startButton = null;
    vehicleButton.setOnClickListener(null);
    vehicleButton = null;
    infoButton.setOnClickListener(null);
    infoButton = null;

    // The base bindings are cleared last, mirroring the constructor, which set them up first.
    super.unbind();
  }
}
