/*
 * Tests ParkingForegroundService, which runs while a parking session does, in three ways. A
 * session stopped on the backend makes the background refresh post the PARKING notification, the
 * stop action of notification 101 stops the session, and activity recognition reports of driving
 * off post the MOVEMENT notification. Each test starts a session on the backend and opens the
 * current tab so the app shows it. It then builds the service with Robolectric and waits on the
 * notification manager. setUp installs a WorkManager for this test's application before anything
 * uses it.
 */
package com.landeto.mf4411.features.sessions

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.DetectedActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.landeto.mf4411.features.main.MainActivity
import com.landeto.mf4411.features.main.MainTestSupport
import com.landeto.mf4411.utils.notification.ParkingForegroundService
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import java.time.Duration
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * J16: the parking foreground service that runs while a parking session does: its background
 * refresh (SessionWorkManager) shows "session ended" for a session stopped elsewhere, and the stop
 * action of its notification stops the session.
 */
@RunWith(AndroidJUnit4::class)
class BackgroundRefreshTest {

    private lateinit var support: MainTestSupport
    /**
     * MainTestSupport's application, used for permissions, broadcasts and system services.
     */
    private lateinit var app: Application

    @Before
    fun setUp() {
        support = MainTestSupport()
        app = support.context as Application
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // What work-runtime's startup provider does on a device, for this test's application (WorkManager's
        // instance is static: one left from an earlier test would still hold that test's application).
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
    }

    @After
    fun tearDown() = support.stop()

    /**
     * idleFor moves the looper clock forward 100 ms on each poll, so delayed posts also come due.
     * The limit is 20 seconds of wall time.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(50)
        }
    }

    /**
     * Reads the session's status straight from the backend, under content.status.
     */
    private fun sessionStatus(id: Int): String =
        JsonParser.parseString(support.get("v2/sessions/$id")).asJsonObject.getAsJsonObject("content").get("status").asString

    /** A running session for the seeded car, shown (and so cached) by the home screen's current tab. */
    private fun runningSessionShown(): Int {
        // Creates the session on the backend for customer 1000 at BXL1001 with the seeded plate,
        // and takes its id from content.id.
        val id = JsonParser.parseString(support.post("v2/parking/sessions", mapOf(
            "customer" to "1000", "location" to "BXL1001", "licenseplate" to "1ABC123",
        ))).asJsonObject.getAsJsonObject("content").get("id").asInt
        val main = support.startApp()
        // Selecting the current tab is what makes the app load the running session.
        main.requireViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.current_tab
        // A row in the sessions list means the session has been loaded and shown.
        waitUntil { (main.findViewById<RecyclerView>(R.id.sessions_recycler_view)?.childCount ?: 0) > 0 }
        return id
    }

    @Test
    fun aSessionStoppedElsewhereShowsTheSessionEndedNotification() {
        val id = runningSessionShown()
        // Stopped from another phone.
        support.put("v2/parking/sessions/$id")

        // Sets the last background refresh to time 0, so the service's first refresh counts as
        // overdue.
        SharedPrefUtil.LAST_BACKGROUND_BACKEND_REFRESH.saveLong(app, 0L)
        // Calling create and then startCommand with flags 0 and start id 1 runs the service the
        // way a start would.
        val service = Robolectric.buildService(ParkingForegroundService::class.java, Intent(app, ParkingForegroundService::class.java))
            .create().startCommand(0, 1)

        val notifications = app.getSystemService(NotificationManager::class.java)!!
        // Passes once a notification tagged PARKING is active.
        waitUntil { notifications.activeNotifications.any { it.tag == "PARKING" } }
        // Destroyed at the end so the service's work stops before tearDown.
        service.destroy()
    }

    @Test
    fun theStopActionOfTheParkingNotificationStopsTheSession() {
        val id = runningSessionShown()
        val service = Robolectric.buildService(ParkingForegroundService::class.java, Intent(app, ParkingForegroundService::class.java))
            .create().startCommand(0, 1)

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)!!)
        // Polls until notification 101 has at least one action, since its actions may arrive after
        // the first post.
        waitUntil { notifications.getNotification(101)?.actions?.isNotEmpty() == true }
        val stop = notifications.getNotification(101)!!.actions!![0]
        // The first action must be the stop, which is checked by its title.
        assertEquals(app.getString(R.string.stop_session), stop.title.toString())

        // Replays the action by starting MainActivity with the intent saved in its PendingIntent.
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(stop.actionIntent).savedIntent).setup()
        // The backend's status confirms that the stop reached it.
        waitUntil { sessionStatus(id) == "stopped" }
        service.destroy()
    }

    @Test
    fun drivingOffDuringTheSessionShowsTheMovementNotification() {
        runningSessionShown()
        val service = Robolectric.buildService(ParkingForegroundService::class.java, Intent(app, ParkingForegroundService::class.java))
            .create().startCommand(0, 1)

        // Activity recognition reports to the service's receiver as Play services does: standing still, then
        // twice in a vehicle.
        listOf(DetectedActivity.STILL, DetectedActivity.IN_VEHICLE, DetectedActivity.IN_VEHICLE).forEach { type ->
            val result = ActivityRecognitionResult(DetectedActivity(type, 90), System.currentTimeMillis(), SystemClock.elapsedRealtime())
            // setPackage keeps the broadcast inside the app so the service's receiver gets it,
            // with the result under the extra from which it is read.
            app.sendBroadcast(Intent("TRANSITIONS_RECEIVER_ACTION").setPackage(app.packageName)
                .putExtra("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT", result))
            // Each report is handled before the next, so the receiver sees them in order: still,
            // then in a vehicle twice.
            shadowOf(Looper.getMainLooper()).idle()
        }
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        // Passes once a notification tagged MOVEMENT is active.
        waitUntil { notifications.activeNotifications.any { it.tag == "MOVEMENT" } }
        service.destroy()
    }
}
