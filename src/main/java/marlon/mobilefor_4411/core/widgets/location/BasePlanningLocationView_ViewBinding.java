/*
 * Extends the base binding with an optional location arrow: when the layout has iv_location_arrow,
 * its clicks call onLocationArrowClick. unbind detaches that listener before clearing the base
 * fields.
 */
package marlon.mobilefor_4411.core.widgets.location;

import android.view.View;

import marlon.mobilefor_4411.R;

import unnamed.ClickListener;

public class BasePlanningLocationView_ViewBinding extends marlon.mobilefor_4411.core.widgets.location.BaseLocationView_ViewBinding {
    public BasePlanningLocationView target2;

    public View arrowView;

    public BasePlanningLocationView_ViewBinding(BasePlanningLocationView target, View source) {
        super(target, source);

        this.target2 = target;

        // findViewById returns null when the view is absent, so a layout without the arrow binds
        // without error.
        View arrowView = source.findViewById(R.id.iv_location_arrow);
        if (arrowView != null) {
            this.arrowView = arrowView;
            arrowView.setOnClickListener(new ClickListener() {
                @Override
                public void doClick(View view) {
                    target.onLocationArrowClick();
                }
            });
        }
    }

    @Override
    public void unbind() {
        // A repeated unbind throws here, before the base binding is touched.
        if (this.target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target2 = null;

        if (this.arrowView != null) {
            this.arrowView.setOnClickListener(null);
            this.arrowView = null;
        }

        super.unbind();
    }
}
