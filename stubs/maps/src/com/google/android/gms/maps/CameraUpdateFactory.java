/*
 * Stand-in for Google Play services maps' CameraUpdateFactory (play-services-maps 19.0.0), for
 * Robolectric, where the real factory is never initialised by the maps renderer. Only the called
 * members; newLatLngBounds fits the bounds in the map view (Web Mercator, 256 dp tiles).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {}

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((from, projection) -> new CameraPosition(latLng, from.zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((from, projection) -> new CameraPosition(latLng, zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // This works before the map's layout, because the projection takes the display's size when
        // the view has none, unlike the real update, which makes moveCamera throw
        // IllegalStateException until layout.
        return new CameraUpdate((from, projection) -> {
            android.graphics.Point ne = projection.toScreenLocation(bounds.northeast);
            android.graphics.Point sw = projection.toScreenLocation(bounds.southwest);
            // the view's size, from the projection of its corners
            LatLng farRight = projection.getVisibleRegion().farRight;
            LatLng nearLeft = projection.getVisibleRegion().nearLeft;
            double width = Math.abs(projection.toScreenLocation(farRight).x - projection.toScreenLocation(nearLeft).x);
            double height = Math.abs(projection.toScreenLocation(nearLeft).y - projection.toScreenLocation(farRight).y);
            double spanX = Math.max(1, Math.abs(ne.x - sw.x));
            double spanY = Math.max(1, Math.abs(sw.y - ne.y));
            double scale = Math.min((width - 2 * padding) / spanX, (height - 2 * padding) / spanY);
            float zoom = (float) Math.max(2, Math.min(21, from.zoom + Math.log(Math.max(scale, 1e-6)) / Math.log(2)));
            double centreX = (Projection.x(bounds.southwest.longitude) + Projection.x(bounds.northeast.longitude)) / 2;
            double centreY = (Projection.y(bounds.southwest.latitude) + Projection.y(bounds.northeast.latitude)) / 2;
            LatLng centre = new LatLng(Projection.latitude(centreY), Projection.longitude(centreX));
            return new CameraPosition(centre, zoom, from.tilt, from.bearing);
        });
    }
}
