/*
 * Planning row for a location that the user types into the et_value EditText; the input getter,
 * the value setter and the location-view getter all resolve that one field, and getLayoutRes names
 * the layout that holds it.
 */
package marlon.mobilefor_4411.core.widgets.location;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import marlon.mobilefor_4411.R;

import unnamed.ViewIds;

public final class EfuelPlanningLocationView extends BasePlanningLocationView {

    @Override
    public String getLocationInput() {
        // The text is read fresh from the field on each call, so the result reflects the user's
        // current edits and not a stored copy.
        return ((EditText) findViewById(ViewIds.et_value)).getText().toString();
    }

    @Override
    public void setValue(String value) {
        ((EditText) findViewById(ViewIds.et_value)).setText(value);
    }

    @Override
    public EditText getLocationView() {
        return (EditText) findViewById(ViewIds.et_value);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_location_planning_efuel;
    }


    public EfuelPlanningLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
