/*
 * Part of the stand-in for Google Play services location (see LocationServices here), for
 * Robolectric: a GeofencingClient over Android's LocationManager, whose position the fused location
 * stand-in reads too. It keeps the geofences it is given, with their PendingIntent, for as long as
 * the device (its LocationManager) lives; when a position enters a geofence's circle it sends that PendingIntent with the extras
 * Play services fills in and GeofencingEvent.fromIntent reads: the enter transition, the triggering
 * geofences (each a marshalled Parcel of the Geofence) and the triggering location. The enter
 * transition only, the one the app asks for; removing geofences fails as unsupported.
 */
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

@SuppressLint("MissingPermission")
final class LocationManagerGeofencingClient implements GeofencingClient {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    /** The geofences of each device (its LocationManager) by request id, shared by every client as in Play services. */
    private static final Map<LocationManager, Map<String, Kept>> DEVICES = new WeakHashMap<>();

    /** A geofence with the PendingIntent to send, and whether the last position was inside it (null before the first). */
    private static final class Kept {
        final Geofence geofence;
        final PendingIntent intent;
        final boolean alertOnInitialEnter;
        Boolean inside;

        Kept(Geofence geofence, PendingIntent intent, boolean alertOnInitialEnter) {
            this.geofence = geofence;
            this.intent = intent;
            this.alertOnInitialEnter = alertOnInitialEnter;
        }
    }

    private final Context context;
    private final LocationManager locationManager;

    LocationManagerGeofencingClient(Context context) {
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent intent) {
        boolean initialEnter = (request.getInitialTrigger() & GeofencingRequest.INITIAL_TRIGGER_ENTER) != 0;
        Map<String, Kept> kept = geofences();
        for (Geofence geofence : request.getGeofences()) {
            // There is no cap on the number of geofences and no expiry here, unlike Play services,
            // which allows 100 active geofences per app and drops each geofence once its
            // expiration duration has passed.
            kept.put(geofence.getRequestId(), new Kept(geofence, intent, initialEnter));
        }
        Location here = new LocationManagerFusedClient(context).getLastLocation().getResult();
        if (here != null) onPosition(here);
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> removeGeofences(PendingIntent intent) { return unsupported(); }

    @Override
    public Task<Void> removeGeofences(List<String> ids) { return unsupported(); }

    private static <T> Task<T> unsupported() {
        return Tasks.forException(new UnsupportedOperationException("Not in the location stand-in"));
    }

    /** This device's geofences; the first call starts listening to its positions. */
    private Map<String, Kept> geofences() {
        synchronized (DEVICES) {
            Map<String, Kept> kept = DEVICES.get(locationManager);
            if (kept == null) {
                kept = new LinkedHashMap<>();
                DEVICES.put(locationManager, kept);
                for (String provider : PROVIDERS) {
                    if (locationManager.isProviderEnabled(provider)) {
                        locationManager.requestLocationUpdates(provider, 0L, 0f, this::onPosition, Looper.getMainLooper());
                    }
                }
            }
            return kept;
        }
    }

    /** Sends each PendingIntent once with the geofences this position entered. */
    private void onPosition(Location location) {
        Map<PendingIntent, ArrayList<byte[]>> entered = new LinkedHashMap<>();
        for (Kept kept : geofences().values()) {
            float[] distance = new float[1];
            Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                    kept.geofence.getLatitude(), kept.geofence.getLongitude(), distance);
            // The geofence's loitering delay and notification responsiveness are ignored here, so
            // an entry is seen on the very position that crosses the radius.
            boolean inside = distance[0] <= kept.geofence.getRadius();
            boolean enters = inside && (kept.inside == null ? kept.alertOnInitialEnter : !kept.inside);
            kept.inside = inside;
            if (enters && (kept.geofence.getTransitionTypes() & Geofence.GEOFENCE_TRANSITION_ENTER) != 0) {
                entered.computeIfAbsent(kept.intent, intent -> new ArrayList<>()).add(marshalled(kept.geofence));
            }
        }
        for (Map.Entry<PendingIntent, ArrayList<byte[]>> e : entered.entrySet()) {
            Intent extras = new Intent()
                    .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
                    .putExtra("com.google.android.location.intent.extra.geofence_list", e.getValue())
                    .putExtra("com.google.android.location.intent.extra.triggering_location", location);
            try {
                e.getKey().send(context, 0, extras);
            } catch (PendingIntent.CanceledException canceled) {
                // Play services drops the geofences of a PendingIntent that was cancelled.
                geofences().values().removeIf(kept -> kept.intent.equals(e.getKey()));
            }
        }
    }

    private static byte[] marshalled(Geofence geofence) {
        Parcel parcel = Parcel.obtain();
        try {
            ((Parcelable) geofence).writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public ApiKey<Api.ApiOptions.NoOptions> getApiKey() { return null; }
}
