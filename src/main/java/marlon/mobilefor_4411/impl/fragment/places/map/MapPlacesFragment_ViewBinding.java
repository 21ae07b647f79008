/*
 * Binds MapPlacesFragment's eight view fields by id and wires the select and activate-GPS views to
 * the fragment's onSelectClick and onActiveGpsClick. unbind undoes all of it. The two clickable
 * views are kept in fields so unbind can remove their listeners.
 */
package marlon.mobilefor_4411.impl.fragment.places.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;

import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.fragment.BaseFragment_ViewBinding;
import marlon.mobilefor_4411.core.widgets.MapFilterView;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class MapPlacesFragment_ViewBinding extends BaseFragment_ViewBinding {
  public MapPlacesFragment target;

  public View activeGpsView;

  public View selectView;

  public MapPlacesFragment_ViewBinding(final MapPlacesFragment target, View source) {
    super(target, source);

    this.target = target;

    // The view variable is reused for both clickable lookups; each result is saved into its field
    // before the next lookup overwrites it.
    View view;
    target.mapView = ViewFinder.findViewAsType(source, R.id.view_map, "field 'mapView'", MapView.class);
    target.noGpsView = ViewFinder.findView(source, R.id.no_gps_view, "field 'noGpsView'");
    target.mapFilterView = ViewFinder.findViewAsType(source, R.id.map_filter_view, "field 'mapFilterView'", MapFilterView.class);
    target.infoBlockView = ViewFinder.findView(source, R.id.info_block, "field 'infoBlockView'");
    target.iconTypeView = ViewFinder.findViewAsType(source, R.id.iv_place_type, "field 'iconTypeView'", ImageView.class);
    target.titleView = ViewFinder.findViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    target.freePlacesBlockView = ViewFinder.findView(source, R.id.free_places_block, "field 'freePlacesBlockView'");
    target.freePlacesView = ViewFinder.findViewAsType(source, R.id.tv_free_places, "field 'freePlacesView'", TextView.class);
    view = ViewFinder.findView(source, R.id.tv_select, "method 'onSelectClick'");
    selectView = view;
    // Clicks arrive through ClickListener's doClick, which calls the fragment method named in that
    // lookup's description.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectClick();
      }
    });
    view = ViewFinder.findView(source, R.id.active_gps_view, "method 'onActiveGpsClick'");
    activeGpsView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onActiveGpsClick();
      }
    });
  }

  @Override
  public void unbind() {
    MapPlacesFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.noGpsView = null;
    target.mapFilterView = null;
    target.infoBlockView = null;
    target.iconTypeView = null;
    target.titleView = null;
    target.freePlacesBlockView = null;
    target.freePlacesView = null;

    // The anonymous listeners hold the fragment, so they are removed to drop that reference from
    // the views.
    selectView.setOnClickListener(null);
    selectView = null;
    activeGpsView.setOnClickListener(null);
    activeGpsView = null;

    // The superclass unbind runs last, after this class has released everything it bound.
    super.unbind();
  }
}
