/*
 * Planning row for a park-and-ride location, showing its name in tv_name and its city in tv_city.
 * Once a location is set, setMapInteractive applies the park-and-ride icon and refreshes the
 * marker. updateMarker removes the previous marker, moves the camera just north of the location
 * and stores the new marker so the next refresh can replace it. The row takes no typed input.
 */
package marlon.mobilefor_4411.core.widgets.location;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import marlon.mobilefor_4411.R;

import unnamed.LocationTitleFormatter;
import unnamed.ViewIds;

public final class ParkAndRidePlanningLocationView extends BasePlanningLocationView {

    /**
     * Always null, because the name is set through setValue and not typed by the user.
     */
    @Override
    public Void getLocationInput() {
        return null;
    }

    @Override
    public TextView getLocationView() {
        return (TextView) findViewById(ViewIds.tv_name);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_location_planning_park_and_ride;
    }

    @Override
    public void setMapInteractive(boolean interactive) {
        // Without a location the icon and marker are left untouched.
        if (this.location == null) {
            return;
        }

        this.placeTypeIconView.setImageResource(R.drawable.ic_park_and_ride);
        this.updateMarker();
    }

    /**
     * tv_city is written only by this setter; setValue fills only tv_name.
     */
    public final void setCity(String text) {
        ((TextView) findViewById(ViewIds.tv_city)).setText(text);
    }

    @Override
    public void setValue(String value) {
        ((TextView) findViewById(ViewIds.tv_name)).setText(value);
    }

    @Override
    public void updateMarker() {
        // Zone locations and a missing map skip the refresh entirely.
        if(this.location != null && !TextUtils.equals("zone", this.location.type) && this.map != null) {
            if(this.marker != null) {
                this.marker.remove();
            }

            // The camera is centred slightly off the location's latitude.
            this.map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(this.location.getLatitude() + 0.0002, this.location.getLongitude())));
            // Stored so that the next updateMarker call can remove it first.
            this.marker = LocationTitleFormatter.addMarker(this.map, this.location, R.drawable.ic_park_and_ride_big, this.getContext());
        }
    }

    public ParkAndRidePlanningLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
