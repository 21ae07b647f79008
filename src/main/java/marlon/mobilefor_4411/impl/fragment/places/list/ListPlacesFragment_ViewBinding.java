/*
 * Binding for ListPlacesFragment: after the base binding, it fills recyclerView with the required
 * recycler view, and on unbind clears that field before releasing the base bindings.
 */
package marlon.mobilefor_4411.impl.fragment.places.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.fragment.BaseFragment_ViewBinding;

import unnamed.ViewFinder;

public class ListPlacesFragment_ViewBinding extends BaseFragment_ViewBinding {
  public ListPlacesFragment target;

  public ListPlacesFragment_ViewBinding(ListPlacesFragment target, View source) {
    super(target, source);
    this.target = target;

    target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ListPlacesFragment target = this.target;
    // The target is nulled on the first unbind, so a repeated call throws instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
