/*
 * Binds BaseLocationView's place-type icon and map view to the ids iv_icon and view_map under the
 * source view, and nulls them on unbind. Subclass bindings call this constructor first and this
 * unbind last.
 */
package marlon.mobilefor_4411.core.widgets.location;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.google.android.gms.maps.MapView;

import marlon.mobilefor_4411.R;

import unnamed.ViewFinder;

public class BaseLocationView_ViewBinding implements Unbinder {
    public BaseLocationView target;

    public BaseLocationView_ViewBinding(BaseLocationView target, View source) {
        this.target = target;

        target.placeTypeIconView = ViewFinder.findRequiredViewAsType(source, R.id.iv_icon, "field 'placeTypeIconView'", ImageView.class);
        target.mapView = ViewFinder.findRequiredViewAsType(source, R.id.view_map, "field 'mapView'", MapView.class);
    }

    @Override
    public void unbind() {
        BaseLocationView target = this.target;
        // The first unbind sets target to null, so a repeated call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.placeTypeIconView = null;
        target.mapView = null;
    }
}
