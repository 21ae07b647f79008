/*
 * Shows a park-and-ride location and session in the detail layout inherited from
 * DetailLocationView. Once a location is set, setMapInteractive applies the park-and-ride icon,
 * refreshes the map marker, colours the location code by location type, shows the partner title as
 * the city and marks the row as no charge. updateMarker replaces any earlier marker and recentres
 * the camera. setSession fills the time, date and price fields according to the inherited mode.
 */
package marlon.mobilefor_4411.core.widgets.location;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.landeto.mf4411.domain.parking.Partner;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;

import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.model.session.Session;

import unnamed.ColorResolver;
import unnamed.DateFormatting;
import unnamed.LocationTitleFormatter;
import unnamed.LocationTypeColors;
import unnamed.PriceFormatter;

public class ParkAndRideDetailLocationView extends DetailLocationView {

    @Override
    public void setMapInteractive(boolean interactive) {
        // With no location there is nothing to draw or colour, so every field keeps its current
        // content.
        if (this.location == null) {
            return;
        }
        this.placeTypeIconView.setImageResource(R.drawable.ic_park_and_ride);
        this.updateMarker();
        this.locationCodeView.setTextColor(ColorResolver.getColor(this.getContext(), LocationTypeColors.colorResFor(this.location.type)));
        this.locationCodeView.setText(this.location.code);
        final Partner partner = this.location.partner;
        if (partner != null) {
            // Without a partner the city text is left as it was.
            this.cityView.setText(partner.getTitle());
        }
        // 0 is View.VISIBLE, so the no-charge note is shown whenever a location is applied.
        this.nameAndColorView.setVisibility(0);
        this.nameAndColorView.setText(R.string.no_charge);
    }

    @Override
    public void updateMarker() {
        // Zone locations get no marker, and without a map there is nothing to draw on, so both
        // cases return before the old marker is touched.
        if (this.location == null || TextUtils.equals("zone", this.location.type) || this.map == null) {
            return;
        }
        // Removing the previous marker first means repeated calls do not pile up markers on the
        // map.
        if (this.marker != null) {
            this.marker.remove();
        }
        // The camera is centred slightly off the location's latitude.
        this.map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(this.location.getLatitude() + 0.0004, this.location.getLongitude())));
        // The new marker is kept so that the next call can remove it.
        this.marker = LocationTitleFormatter.addMarker(this.map, this.location, R.drawable.ic_park_and_ride_big, this.getContext());
    }

    @Override
    public void setSession(final Session session) {
        // A session with no end date gives a null duration, and mode 0 then leaves timeView
        // unchanged.
        final Date endDate = session.getEndDate();
        String parkedTime;
        if (endDate != null) {
            parkedTime = DateFormatting.formatDuration(this.getContext(), session.startDate, endDate);
        }
        else {
            parkedTime = null;
        }
        // The price is hidden, but priceView is still filled below, so showing it again later
        // displays the current amount.
        this.setPriceVisible(false);
        switch (this.mode) {
            case 0: {
                this.timeLabelView.setText(R.string.parked_time);
                if (parkedTime != null) {
                    this.timeView.setText(parkedTime);
                    break;
                }
                break;
            }
            // Mode 1 uses stopDate for both the date text and the duration, not the getEndDate
            // value computed above; any mode other than 0 or 1 updates only the price.
            case 1: {
                this.datetimeView.setText(DateFormatting.formatDateTime(this.getContext(), session.stopDate));
                this.timeView.setText(DateFormatting.formatDuration(this.getContext(), session.startDate, session.stopDate));
                break;
            }
        }
        this.priceView.setText(PriceFormatter.formatPrice(session.price));
    }

    public ParkAndRideDetailLocationView(final Context context, final AttributeSet set) {
        super(context, set);
    }
}
