/*
 * Binding class for the item holder: its constructor looks up the required iv_icon view in the
 * source layout as an ImageView, passing a description that names the iconView field.
 */
package marlon.mobilefor_4411.impl.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import marlon.mobilefor_4411.R;

import unnamed.ViewFinder;

public class ListLocationAdapter$ItemVH_ViewBinding implements Unbinder {
  public ListLocationAdapter$ItemVH_ViewBinding(ListLocationAdapter$ItemVH target, View source) {
    ViewFinder.findRequiredViewAsType(source, R.id.iv_icon, "field 'iconView'", ImageView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
