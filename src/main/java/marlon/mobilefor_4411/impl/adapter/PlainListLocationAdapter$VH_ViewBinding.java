/*
 * Connects a PlainListLocationAdapter.VH to its inflated row. The constructor fills the holder's
 * icon, title, description and distance fields from the source layout and sends taps on the item
 * view to target.onItemClick. unbind undoes all of this, and it needs the stored target and
 * itemView to do so. After one unbind the target is null, so a second call throws.
 */
package marlon.mobilefor_4411.impl.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import marlon.mobilefor_4411.R;

import unnamed.ViewFinder;
import unnamed.ClickListener;

public class PlainListLocationAdapter$VH_ViewBinding implements Unbinder {
  public PlainListLocationAdapter.VH target;

  public View itemView;

  public PlainListLocationAdapter$VH_ViewBinding(final PlainListLocationAdapter.VH target, View source) {
    this.target = target;
    target.iconView = ViewFinder.findRequiredViewAsType(source, R.id.iv_icon, "field 'iconView'", ImageView.class);
    target.titleView = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    target.descView = ViewFinder.findRequiredViewAsType(source, R.id.tv_desc, "field 'descView'", TextView.class);
    target.distanceView = ViewFinder.findRequiredViewAsType(source, R.id.tv_distance, "field 'distanceView'", TextView.class);
    View view;
    view = ViewFinder.findRequiredView(source, R.id.item, "method 'onItemClick'");
    itemView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    final PlainListLocationAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.titleView = null;
    target.descView = null;
    target.distanceView = null;

    // Removing the listener also drops the anonymous ClickListener, which captured the target, so
    // the item view no longer refers to the holder.
    itemView.setOnClickListener(null);
    itemView = null;

  }
}
