/*
 * Part of the stand-in for Google Play services location (see LocationServices here), for
 * Robolectric: a FusedLocationProviderClient over Android's LocationManager (GPS and network
 * providers). Last location, updates to a LocationCallback or LocationListener; the rest fails as
 * unsupported.
 */
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

@SuppressLint("MissingPermission")
final class LocationManagerFusedClient implements FusedLocationProviderClient {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    /** One Android listener per app callback, shared by every instance as the real client is. */
    private static final Map<Object, android.location.LocationListener> LISTENERS = new HashMap<>();

    private final LocationManager locationManager;

    LocationManagerFusedClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public Task<Location> getLastLocation() {
        Location best = null;
        for (String provider : PROVIDERS) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
        }
        return Tasks.forResult(best);
    }

    @Override
    public Task<Location> getLastLocation(LastLocationRequest request) {
        // The request's limits, such as its maximum age, are ignored in this stub, unlike Play
        // services, which gives null for a location older than the request allows.
        return getLastLocation();
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        return register(callback, request, location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location))), looper);
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationListener listener, Looper looper) {
        return register(listener, request, listener::onLocationChanged, looper);
    }

    @Override
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        return unregister(callback);
    }

    @Override
    public Task<Void> removeLocationUpdates(LocationListener listener) {
        return unregister(listener);
    }

    private Task<Void> register(Object key, LocationRequest request, android.location.LocationListener listener, Looper looper) {
        unregister(key);
        LISTENERS.put(key, listener);
        for (String provider : PROVIDERS) {
            if (locationManager.isProviderEnabled(provider)) {
                // Only the interval and minimum distance of the request are passed on; priority
                // and maximum update count are ignored here, unlike Play services, which stops
                // after the request's maximum number of updates.
                locationManager.requestLocationUpdates(provider, request.getIntervalMillis(),
                        request.getMinUpdateDistanceMeters(), listener, looper != null ? looper : Looper.getMainLooper());
            }
        }
        return Tasks.forResult(null);
    }

    private Task<Void> unregister(Object key) {
        android.location.LocationListener listener = LISTENERS.remove(key);
        if (listener != null) locationManager.removeUpdates(listener);
        return Tasks.forResult(null);
    }

    private static <T> Task<T> unsupported() {
        return Tasks.forException(new UnsupportedOperationException("Not in the location stand-in"));
    }

    @Override
    public Task<Location> getCurrentLocation(int priority, CancellationToken token) { return getLastLocation(); }

    @Override
    public Task<Location> getCurrentLocation(CurrentLocationRequest request, CancellationToken token) { return getLastLocation(); }

    @Override
    public Task<LocationAvailability> getLocationAvailability() { return unsupported(); }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationListener listener) { return unsupported(); }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationCallback callback) { return unsupported(); }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent intent) { return unsupported(); }

    @Override
    public Task<Void> removeLocationUpdates(PendingIntent intent) { return unsupported(); }

    @Override
    public Task<Void> flushLocations() { return Tasks.forResult(null); }

    @Override
    public Task<Void> setMockMode(boolean mockMode) { return unsupported(); }

    @Override
    public Task<Void> setMockLocation(Location location) { return unsupported(); }

    @Override
    public Task<Void> requestDeviceOrientationUpdates(DeviceOrientationRequest request, Executor executor, DeviceOrientationListener listener) { return unsupported(); }

    @Override
    public Task<Void> requestDeviceOrientationUpdates(DeviceOrientationRequest request, DeviceOrientationListener listener, Looper looper) { return unsupported(); }

    @Override
    public Task<Void> removeDeviceOrientationUpdates(DeviceOrientationListener listener) { return unsupported(); }

    @Override
    public ApiKey<Api.ApiOptions.NoOptions> getApiKey() { return null; }
}
