/*
 * Tests that the geofenced notifications published through Remote Config lead to a notification
 * when the device enters a partner's area, and that none are set up with the feature off. setUp
 * grants location and notification permissions and publishes one area. bootThenEnterTheArea starts
 * the app, sends a boot broadcast and then simulates a location inside that area. The tests read
 * the posted notification from the shadow NotificationManager and follow its content intent into
 * MainActivity. tearDown clears the published values and reapplies the flag, so later tests do not
 * inherit them.
 */
package com.landeto.mf4411.features.geofenced_notifications

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.landeto.mf4411.features.main.MainActivity
import com.landeto.mf4411.features.main.MainTestSupport
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.FeatureFlag

/**
 * J17: the geofenced notifications of Remote Config are registered at boot; entering a partner's area shows
 * that partner's notification, which opens the map tab.
 */
@RunWith(AndroidJUnit4::class)
class GeofencedNotificationsTest {

    private lateinit var support: MainTestSupport
    /**
     * The application from support is kept as an Application so its Robolectric shadow can grant
     * permissions and record broadcasts.
     */
    private lateinit var app: Application

    @Before
    fun setUp() {
        support = MainTestSupport()
        app = support.context as Application
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        // Parking.brussels' area: 200 m around its centre.
        FirebaseRemoteConfig.publishForTest("geofenced_notification_list",
            """[{"lat": 50.8466, "lng": 4.3528, "radiusInMeters": 200, "partnerId": 1, "type": "new_partner"}]""")
    }

    @After
    fun tearDown() {
        // Both values are reset to null and the flag's toggle is then re-read from Remote Config,
        // so the flag does not stay on for later tests.
        FirebaseRemoteConfig.publishForTest("geofenced_notification_list", null)
        FirebaseRemoteConfig.publishForTest("geofenced_notifications", null)
        FeatureFlag.GEOFENCED_NOTIFICATIONS.getToggle().applyRemoteConfig(FirebaseRemoteConfig.getInstance())
        support.stop()
    }

    /** Starts the app (which applies Remote Config and caches the partners), reboots, then walks into the area. */
    private fun bootThenEnterTheArea() {
        support.startApp()
        // A non-zero cache timestamp for the cities means the partners are cached before the boot
        // broadcast is sent.
        support.waitUntil { SharedPrefUtil.CITIES_LAST_CACHED.getLong(app) != 0L }
        // setPackage makes the broadcast explicit to this app's own receivers.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        // Idling the main looper lets the boot receiver finish before the location arrives.
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply {
                // This point is 0.0009° of latitude and 0.0007° of longitude from the centre,
                // about 100 m and 45 m, so roughly 110 m away, inside the 200 m radius.
                latitude = 50.8475
                longitude = 4.3535
                accuracy = 10f
                time = System.currentTimeMillis()
            })
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun enteringThePartnersAreaShowsItsNotificationWhichOpensTheMap() {
        // This test turns the flag on, while the other test leaves it unset.
        FirebaseRemoteConfig.publishForTest("geofenced_notifications", "true")
        // A session push came earlier: its notification opens the home screen too, on that session.
        support.pushSessionStarted(1)
        bootThenEnterTheArea()

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The notification is looked up by its GEOFENCE tag and id. It is posted asynchronously,
        // hence the wait.
        support.waitUntil { notifications.getNotification("GEOFENCE", 80085) != null }
        val posted = notifications.getNotification("GEOFENCE", 80085)
        // The partner is named in the app's language (Brussel, Brussels).
        assertTrue(posted.extras.getString(Notification.EXTRA_TITLE)!!.contains("Brussel"))

        // The content intent is a PendingIntent, and its shadow exposes the intent it wraps.
        val opened = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        // A default of -1 makes a missing partnerId extra fail the check.
        assertEquals(1, opened.getIntExtra("partnerId", -1))
        val main = Robolectric.buildActivity(MainActivity::class.java, opened).setup().get()
        // Building MainActivity from that intent must end with the map-session tab selected.
        support.waitUntil(main) { main.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId == R.id.new_map_session_tab }
    }

    @Test
    fun withTheFlagOffNoGeofenceIsRegistered() {
        bootThenEnterTheArea()

        // No broadcast was addressed to GeofenceBroadcastReceiver, so no geofence event reached
        // the app.
        assertTrue(shadowOf(app).broadcastIntents.none { it.component?.className == GeofenceBroadcastReceiver::class.java.name })
        assertNull(shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification("GEOFENCE", 80085))
    }
}
