/*
 * Reads a list of notification places from Remote Config and turns it into enter-only geofences.
 * register parses the list, builds one circular geofence per entry, checks the fine location
 * permission and hands the geofences to the GeofencingClient. find parses the same list again, so
 * request ids stay valid only while the Remote Config value keeps its order.
 */
package unnamed

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.landeto.mf4411.features.geofenced_notifications.GeofencedNotification

/**
 * Registers the geofences of the geofenced notifications (a JSON list in the Remote Config value
 * "geofenced_notification_list", beside the flag GEOFENCED_NOTIFICATIONS) with Play services; each
 * geofence's request id is the index of its entry, so GeofenceBroadcastReceiver can find it again.
 */
object GeofenceRegistration {

    private const val REMOTE_CONFIG_KEY = "geofenced_notification_list"

    fun geofencedNotifications(): List<GeofencedNotification> {
        val json = FirebaseRemoteConfig.getInstance().getString(REMOTE_CONFIG_KEY)
        // A blank or absent value gives no entries instead of a parse error.
        if (json.isBlank()) return emptyList()
        return try {
            // Any parse failure is logged and treated as an empty list, so a malformed value
            // registers nothing and find returns null.
            Gson().fromJson(json, object : TypeToken<List<GeofencedNotification>>() {}.type)
        } catch (e: Exception) {
            Logger.error("[GeofenceRegistration] Failed to parse $REMOTE_CONFIG_KEY: ${e.message}")
            emptyList()
        }
    }

    /**
     * A request id that is not a number, or an index past the end of the list, gives null; for
     * example, "2" with two entries is out of range.
     */
    fun find(requestId: String): GeofencedNotification? =
        requestId.toIntOrNull()?.let { geofencedNotifications().getOrNull(it) }

    fun register(client: GeofencingClient, pendingIntent: PendingIntent, context: Context) {
        // Ids are list positions, so the third entry gets "2". The regions never expire and fire
        // only on entering.
        val geofences = geofencedNotifications().mapIndexed { index, notification ->
            Geofence.Builder()
                .setRequestId(index.toString())
                .setCircularRegion(notification.lat, notification.long, notification.radiusInMeters)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
                .build()
        }
        // This check runs before the permission check, so an empty list returns without looking at
        // permissions.
        if (geofences.isEmpty()) {
            Logger.debug("[GeofenceRegistration] No geofences to register.")
            return
        }
        // Play services refuses geofences without fine location access.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Logger.warn("[GeofenceRegistration] Not registering geofences, location permission has not been granted.")
            return
        }
        // INITIAL_TRIGGER_ENTER also fires for a device that is already inside a region when
        // registration happens.
        val request = GeofencingRequest.Builder()
            .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
            .addGeofences(geofences)
            .build()
        // The result arrives asynchronously. Success and failure are only logged, so the caller
        // learns nothing of either.
        client.addGeofences(request, pendingIntent)
            .addOnSuccessListener { Logger.debug("[GeofenceRegistration] Registered ${geofences.size} geofence(s).") }
            .addOnFailureListener { Logger.debug("[GeofenceRegistration] Failed to register geofences: $it") }
    }
}
