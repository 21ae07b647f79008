/*
 * Casts any object to Geocoder.GeocodeListener; null passes, mismatches throw ClassCastException.
 */
package unnamed;

import android.location.Geocoder;

public final class GeocodeListenerCasts {
    public static Geocoder.GeocodeListener asGeocodeListener(Object object) {
        return (Geocoder.GeocodeListener) object;
    }
}
