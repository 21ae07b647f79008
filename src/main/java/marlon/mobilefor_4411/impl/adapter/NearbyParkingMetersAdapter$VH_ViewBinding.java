/*
 * Sets up click handling for the nearby-meter holder. The constructor finds the required item view
 * in the source layout and keeps it in itemView, so the view stays reachable after construction.
 * It then attaches a ClickListener to that view, and the listener's doClick is what runs on a tap.
 */
package marlon.mobilefor_4411.impl.adapter;

import android.view.View;

import butterknife.Unbinder;

import marlon.mobilefor_4411.R;

import unnamed.ViewFinder;
import unnamed.ClickListener;

public final class NearbyParkingMetersAdapter$VH_ViewBinding implements Unbinder {
  public View itemView;

  public NearbyParkingMetersAdapter$VH_ViewBinding(NearbyParkingMetersAdapter$VH target, View source) {
    View view;
    view = ViewFinder.findRequiredView(source, R.id.item, "method 'onItemClick'");
    itemView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        throw null;
      }
    });
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
