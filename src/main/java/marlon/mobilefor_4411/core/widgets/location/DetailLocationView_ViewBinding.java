/*
 * Binds the detail view's text, icon, delimiter and guideline fields by id, after the base binding
 * has bound the place-type icon and map. unbind clears them before delegating to the base.
 * iconImageView is looked up with iv_icon, the same id the base binding uses for
 * placeTypeIconView, so both fields come from the same id in one source view.
 */
package marlon.mobilefor_4411.core.widgets.location;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import marlon.mobilefor_4411.R;

import unnamed.ViewFinder;

public class DetailLocationView_ViewBinding extends marlon.mobilefor_4411.core.widgets.location.BaseLocationView_ViewBinding {
    public DetailLocationView target3;

    public DetailLocationView_ViewBinding(DetailLocationView target, View source) {
        // The base constructor binds first, so its fields are set before these lookups.
        super(target, source);

        this.target3 = target;

        target.locationCodeView = ViewFinder.findRequiredViewAsType(source, R.id.tv_location_code, "field 'locationCodeView'", TextView.class);
        target.cityView = ViewFinder.findRequiredViewAsType(source, R.id.tv_city, "field 'cityView'", TextView.class);
        target.calendarIconImageView = ViewFinder.findRequiredViewAsType(source, R.id.iv_calendar_icon, "field 'calendarIconImageView'", ImageView.class);
        // The delimiters are bound as plain View because DetailLocationView only changes their
        // visibility.
        target.datetimeVerticalDelimiterView = ViewFinder.findRequiredView(source, R.id.view_delimiter_datetime_vertical, "field 'datetimeVerticalDelimiterView'");
        target.datetimeView = ViewFinder.findRequiredViewAsType(source, R.id.tv_datetime, "field 'datetimeView'", TextView.class);
        target.bottomHorizontalDelimiterView = ViewFinder.findRequiredView(source, R.id.view_delimiter_bottom_horizontal, "field 'bottomHorizontalDelimiterView'");
        // The guideline is bound as its own type because setParkingTimeVisible calls
        // setGuidelineBegin on it.
        target.bottomHorizontalGuideline = ViewFinder.findRequiredViewAsType(source, R.id.guideline_bottom_horizontal, "field 'bottomHorizontalGuideline'", Guideline.class);
        target.timeLabelView = ViewFinder.findRequiredViewAsType(source, R.id.tv_time_label, "field 'timeLabelView'", TextView.class);
        target.timeView = ViewFinder.findRequiredViewAsType(source, R.id.tv_time, "field 'timeView'", TextView.class);
        target.priceLabelView = ViewFinder.findRequiredViewAsType(source, R.id.tv_price_label, "field 'priceLabelView'", TextView.class);
        target.priceView = ViewFinder.findRequiredViewAsType(source, R.id.tv_price, "field 'priceView'", TextView.class);
        target.nameAndColorView = ViewFinder.findRequiredViewAsType(source, R.id.tv_name_and_color_label, "field 'nameAndColorView'", TextView.class);
        target.verticalDelimiterView = ViewFinder.findRequiredView(source, R.id.view_delimiter_parkedtime_price_vertical, "field 'verticalDelimiterView'");
        target.iconImageView = ViewFinder.findRequiredViewAsType(source, R.id.iv_icon, "field 'iconImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        DetailLocationView target = this.target3;
        // target3 is this class's own reference to the target and is nulled on the first unbind,
        // so a second unbind throws before the base binding is touched.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target3 = null;

        target.locationCodeView = null;
        target.cityView = null;
        target.calendarIconImageView = null;
        target.datetimeVerticalDelimiterView = null;
        target.datetimeView = null;
        target.bottomHorizontalDelimiterView = null;
        target.bottomHorizontalGuideline = null;
        target.timeLabelView = null;
        target.timeView = null;
        target.priceLabelView = null;
        target.priceView = null;
        target.nameAndColorView = null;
        target.verticalDelimiterView = null;
        target.iconImageView = null;

        // The base unbind runs last, nulling placeTypeIconView, mapView and its own target.
        super.unbind();
    }
}
