/*
 * Binds the three child views of the garage map layout into typed fields. inflate creates the
 * layout and then calls bind, which looks up the detail sheet, the map and the swipe-refresh
 * container by ID. Any missing view stops binding with an exception naming the resource ID that
 * failed. The detail sheet is bound through its own binding class.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landeto.mf4411.features.core.offstreet.map.GarageMap;

import marlon.mobilefor_4411.R;

public final class GarageMapBinding implements ViewBinding {
    public final GarageDetailSheetBinding garageDetail;
    public final GarageMap mapView;
    public final CoordinatorLayout rootView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public GarageMapBinding(CoordinatorLayout rootView, GarageDetailSheetBinding garageDetail, GarageMap mapView, SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.garageDetail = garageDetail;
        this.mapView = mapView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public static GarageMapBinding bind(View rootView) {
        // id always holds the ID being looked up, so the exception below names the first view that
        // was missing.
        int id = R.id.garage_detail;
        View bottomSheetView = ViewBindings.findChildViewById(rootView, R.id.garage_detail);
        if (bottomSheetView != null) {
            GarageDetailSheetBinding bottomSheetBinding = GarageDetailSheetBinding.bind(bottomSheetView);
            // E.g. if the detail sheet is found but the map is not, id is left at map_view and the
            // message names it.
            id = R.id.map_view;
            GarageMap garageMap = (GarageMap) ViewBindings.findChildViewById(rootView, R.id.map_view);
            if (garageMap != null) {
                id = R.id.swipe_refresh_layout;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.swipe_refresh_layout);
                if (swipeRefreshLayout != null) {
                    // The root view is cast, so bind only works on a CoordinatorLayout root.
                    return new GarageMapBinding((CoordinatorLayout) rootView, bottomSheetBinding, garageMap, swipeRefreshLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static GarageMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the view is added to parent exactly once, below; parent
        // must be non-null when attachToParent is true.
        View inflate = inflater.inflate(R.layout.fr_offstreet_garage_map, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
