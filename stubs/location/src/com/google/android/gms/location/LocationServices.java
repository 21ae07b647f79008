/*
 * Stand-in for Google Play services location's LocationServices (play-services-location 21.3.0),
 * for Robolectric, where the real clients cannot reach Google Play services. The fused location
 * client here reads Android's LocationManager (which Robolectric shadows: set a position with
 * ShadowLocationManager.simulateLocation); the geofencing client keeps its geofences and sends their
 * PendingIntent when that position enters one. Only the members the app calls.
 */
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

public class LocationServices {

    private LocationServices() {}

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new LocationManagerFusedClient(context);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new LocationManagerFusedClient(activity);
    }

    public static GeofencingClient getGeofencingClient(Context context) {
        return new LocationManagerGeofencingClient(context);
    }

    public static GeofencingClient getGeofencingClient(Activity activity) {
        return new LocationManagerGeofencingClient(activity);
    }
}
