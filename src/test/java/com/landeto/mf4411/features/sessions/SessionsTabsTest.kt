/*
 * Drives the sessions tabs of the running app against sessions created through support.post on
 * v2/parking/sessions. The first test finds a session's card in the current tab, stops it from
 * there and then looks for it in the history tab. The second test replays a notification tap for
 * each of two sessions. Each view step is gated by a waitUntil or await condition, so the next
 * action only happens once the screen shows what it needs.
 */
package com.landeto.mf4411.features.sessions

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.landeto.mf4411.features.core.TicketScreens.await
import com.landeto.mf4411.features.main.MainTestSupport
import com.landeto.mf4411.features.main.itemShowing
import com.landeto.mf4411.features.main.showsText
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class SessionsTabsTest {

    private lateinit var support: MainTestSupport

    @Before
    fun setUp() {
        support = MainTestSupport()
    }

    @After
    fun tearDown() = support.stop()

    /**
     * Posts a session for customer 1000 at location BXL1001 with the given plate and returns the
     * id read from the response's content.id. If either field is missing, this throws rather than
     * returning a default.
     */
    private fun startSession(plate: String): Int = JsonParser.parseString(support.post("v2/parking/sessions", mapOf(
        "customer" to "1000", "location" to "BXL1001", "licenseplate" to plate,
    ))).asJsonObject.getAsJsonObject("content").get("id").asInt

    @Test
    fun aStartedSessionIsCurrentUntilStoppedThenInTheHistory() {
        // A parking session started for the seeded car (as from the map tab or another phone).
        startSession("1ABC123")

        val main = support.startApp()
        val root = main.window.decorView
        main.requireViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.current_tab

        // The wait comes before the lookup so the card is found even if the list fills after the
        // tab switch. itemShowing is called again on the next line because the block only yields a
        // Boolean.
        support.waitUntil(main) { root.itemShowing(R.id.sessions_recycler_view, "1ABC123") != null }
        val card = root.itemShowing(R.id.sessions_recycler_view, "1ABC123")!!
        card.requireViewById<View>(R.id.tv_stop)!!.performClick()

        support.waitUntil(main) { root.itemShowing(R.id.sessions_recycler_view, "1ABC123") == null }

        main.requireViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.history_tab
        // The history card names the partner in the app's language (Brussel, Brussels).
        support.waitUntil(main) { root.itemShowing(R.id.recycler_view, "Brussel") != null }
    }

    @Test
    fun aSessionPushTappedOnTheCurrentTabOpensTheSessionFromTheListAndFromAnotherSession() {
        val first = startSession("1ABC123")
        val second = startSession("2XYZ789")
        val main = support.startApp()
        val root = main.window.decorView
        main.requireViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.current_tab
        // This waits for the location code rather than a plate, because both sessions share
        // BXL1001. It marks that the list has loaded before any push is posted.
        support.await(main) { root.itemShowing(R.id.sessions_recycler_view, "BXL1001") != null }
        // The permission is granted before any push, because the loop reads the contentIntent of
        // the notification each push posts.
        shadowOf(main.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val nav = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        // The backend's push about a session, and a tap on the notification it posts: from the list, then
        // from that session's detail.
        for ((id, plate, other) in listOf(Triple(first, "1ABC123", "2XYZ789"), Triple(second, "2XYZ789", "1ABC123"))) {
            // The saved Intent goes through onNewIntent of the activity that is already running.
            // Iteration one uses first and expects 1ABC123 without 2XYZ789. Iteration two starts
            // from that state and expects the reverse.
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, shadowOf(support.pushSessionStarted(id).contentIntent).savedIntent)
            support.await(main) {
                // All three must hold at once: requiring that the other plate is absent rules out
                // any screen that still shows both sessions.
                nav.navController.currentDestination?.id == R.id.currentParkingFragment && root.showsText(plate) && !root.showsText(other)
            }
        }
    }
}
