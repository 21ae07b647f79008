/*
 * Binding for ListGaragePlacesFragment: the base binding runs first, then the search view and
 * recycler view are looked up as required views of their types. Unbind clears them and then defers
 * to the base unbind.
 */
package marlon.mobilefor_4411.impl.fragment.places.garage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.landeto.mf4411.custom_view.SearchView;

import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.fragment.BaseFragment_ViewBinding;

import unnamed.ViewFinder;

public class ListGaragePlacesFragment_ViewBinding extends BaseFragment_ViewBinding {
  public ListGaragePlacesFragment target;

  public ListGaragePlacesFragment_ViewBinding(ListGaragePlacesFragment target, View source) {
    // Base fragment bindings are set up before this subclass's own views.
    super(target, source);
    this.target = target;

    target.mSearchView = ViewFinder.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
    target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ListGaragePlacesFragment target = this.target;
    // A cleared target means unbind already ran; calling it again fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.recyclerView = null;

    // The base bindings are released last, the reverse of construction order.
    super.unbind();
  }
}
