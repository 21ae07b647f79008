/*
 * Binder that finds MapFilterView's child views by id inside a source view, assigns them to the
 * target's public fields and routes headline clicks to onFilterHeadlineClick. unbind nulls those
 * fields and removes the click listener. It works once only, because the cleared target makes a
 * second call throw IllegalStateException.
 */
package marlon.mobilefor_4411.core.widgets;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;

import marlon.mobilefor_4411.R;

import net.cachapa.expandablelayout.ExpandableLayout;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class MapFilterView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public MapFilterView target;

    /**
     * Held separately so unbind can still detach the click listener after the target's field is
     * cleared.
     */
    public View headlineView;

    public MapFilterView_ViewBinding(final MapFilterView target, View source) {
        this.target = target;

        View view;
        // The description names the field and method that depend on this view and is passed to the
        // finder together with the id.
        view = ViewFinder.findRequiredView(source, R.id.filter_headline, "field 'filterHeadlineView' and method 'onFilterHeadlineClick'");
        target.filterHeadlineView = view;
        headlineView = view;
        // The listener captures target directly, so the headline keeps calling it until unbind
        // removes the listener.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFilterHeadlineClick();
            }
        });
        target.filterArrowView = ViewFinder.findRequiredViewAsType(source, R.id.iv_filter_arrow, "field 'filterArrowView'", ImageView.class);
        target.filterOptionsView = ViewFinder.findRequiredViewAsType(source, R.id.filter_options, "field 'filterOptionsView'", ExpandableLayout.class);
        target.onStreetParkingView = ViewFinder.findRequiredViewAsType(source, R.id.ch_onstreet_parking, "field 'onStreetParkingView'", CheckBox.class);
        target.offStreetParkingView = ViewFinder.findRequiredViewAsType(source, R.id.ch_offstreet_parking, "field 'offStreetParkingView'", CheckBox.class);
        target.eFuelView = ViewFinder.findRequiredViewAsType(source, R.id.ch_efuel, "field 'eFuelView'", CheckBox.class);
    }

    @Override
    public void unbind() {
        var target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.filterHeadlineView = null;
        target.filterArrowView = null;
        target.filterOptionsView = null;
        target.onStreetParkingView = null;
        target.offStreetParkingView = null;
        target.eFuelView = null;

        headlineView.setOnClickListener(null);
        headlineView = null;
    }
}
