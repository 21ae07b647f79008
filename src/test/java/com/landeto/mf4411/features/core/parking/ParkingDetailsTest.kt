/*
 * Tests the parking detail screens reached from the bottom navigation tabs: stopping a running
 * session, showing a paid history session, and parking again. Sessions are created and ended on
 * the backend before startApp, so the tabs load them on the first fetch. startSession and
 * sessionStatus read the "content" object of the session JSON. The local waitUntil advances the
 * main looper's clock by 100 ms each round and can draw a screen, with a 15-second limit. Each
 * test selects a tab, waits for its row, opens the detail and then polls for the expected
 * destination, text or backend state.
 */
package com.landeto.mf4411.features.core.parking

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.landeto.mf4411.features.main.MainActivity
import com.landeto.mf4411.features.main.MainTestSupport
import com.landeto.mf4411.features.main.itemShowing
import com.landeto.mf4411.features.main.showsText
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import java.time.Duration
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import unnamed.PriceFormatter

/** The parking detail screens the session tabs open: stop a running session, park again from the history. */
@RunWith(AndroidJUnit4::class)
class ParkingDetailsTest {

    /**
     * A new instance is made for every test and stopped in tearDown.
     */
    private lateinit var support: MainTestSupport

    @Before
    fun setUp() {
        support = MainTestSupport()
    }

    @After
    fun tearDown() = support.stop()

    /**
     * Returns null when there is no destination yet; the cast throws if nav_host_fragment holds
     * another fragment type.
     */
    private fun MainActivity.destination(): Int? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.currentDestination?.id

    /**
     * Like MainTestSupport.waitUntil, but lets the app's clock run too (animations, delays). A [screen] given is
     * drawn each round, as a display draws its frames (here nothing draws them): a MotionLayout transition, such
     * as the stop button's, moves on only as it is drawn.
     */
    private fun waitUntil(screen: View? = null, done: () -> Boolean) {
        // The deadline is wall-clock time, 15 seconds from the start.
        val end = System.currentTimeMillis() + 15_000
        // The bitmap is sized once from the screen's current size, so the screen must already be
        // laid out; a zero width or height makes createBitmap throw.
        val frame = screen?.let { Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)) }
        while (true) {
            // idleFor advances the paused looper's clock by 100 ms and runs everything that falls
            // due, so delayed posts and animations progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (screen != null && frame != null) screen.draw(frame)
            // done is checked before the deadline, so a success on the last round still counts.
            if (done()) return
            // Past the deadline, check throws an IllegalStateException with the message "timed
            // out", which fails the test.
            check(System.currentTimeMillis() < end) { "timed out" }
            // A short real sleep gives background threads time between rounds.
            Thread.sleep(20)
        }
    }

    /**
     * Starts a session for customer 1000 and plate 1ABC123, at BXL1001 by default, and returns
     * content.id.
     */
    private fun startSession(location: String = "BXL1001"): Int = JsonParser.parseString(
        support.post("v2/parking/sessions", mapOf("customer" to "1000", "location" to location, "licenseplate" to "1ABC123"))
    ).asJsonObject.getAsJsonObject("content").get("id").asInt

    private fun sessionStatus(id: Int): String =
        JsonParser.parseString(support.get("v2/sessions/$id")).asJsonObject.getAsJsonObject("content").get("status").asString

    @Test
    fun aRunningSessionIsStoppedFromItsDetail() {
        // The session is created before launch, so the current tab lists it on its first load.
        val id = startSession()
        val main = support.startApp()
        main.requireViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.current_tab

        waitUntil { main.window.decorView.itemShowing(R.id.sessions_recycler_view, "1ABC123") != null }
        main.window.decorView.itemShowing(R.id.sessions_recycler_view, "1ABC123")!!.performClick()
        waitUntil { main.destination() == R.id.currentParkingFragment }
        // Waiting for BXL1001 ensures the detail is bound to this session before the stop button
        // is pressed.
        waitUntil { main.findViewById<TextView>(R.id.tv_location_code)?.text?.toString() == "BXL1001" }

        main.requireViewById<View>(R.id.stop_button)!!.performClick()
        // The decor view is drawn each round so the stop button's transition completes; success is
        // read from the backend's status.
        waitUntil(main.window.decorView) { sessionStatus(id) == "stopped" }
    }

    @Test
    fun aPaidSessionsHistoryDetailShowsItsPriceAndCustomer() {
        // A day ticket in a garage: € 15.00 and the partner's € 0.35 transaction cost.
        val id = JsonParser.parseString(support.post("v2/parking/sessions",
            mapOf("customer" to "1000", "location" to "IP2001", "licenseplate" to "1ABC123", "dayticket" to "true"))
        ).asJsonObject.getAsJsonObject("content").get("id").asInt
        // The PUT ends the session, so the history tab lists it as past.
        support.put("v2/parking/sessions/$id")

        val main = support.startApp()
        main.requireViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.history_tab
        waitUntil { main.window.decorView.itemShowing(R.id.recycler_view, "Interparking") != null }
        main.window.decorView.itemShowing(R.id.recycler_view, "Interparking")!!.performClick()
        waitUntil { main.destination() == R.id.historyParkingFragment }

        // The total of 1535 is the 1500 ticket plus the 35 cost; both sides go through
        // PriceFormatter, so the comparison does not depend on formatting.
        waitUntil { main.findViewById<TextView>(R.id.tv_price)?.text?.toString() == PriceFormatter.format(1535) }
        assertEquals(PriceFormatter.format(1500), main.requireViewById<TextView>(R.id.tv_cost).text.toString())
        // The billing view must name the session's customer.
        assertTrue(main.requireViewById<View>(R.id.spv_billing).showsText("Test User"))
    }

    @Test
    fun parkAgainOpensTheMapWithThePlateAndCustomer() {
        val id = startSession()
        support.put("v2/parking/sessions/$id")

        val main = support.startApp()
        val bottomNavigation = main.requireViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        bottomNavigation.selectedItemId = R.id.history_tab
        waitUntil { main.window.decorView.itemShowing(R.id.recycler_view, "Brussel") != null }
        main.window.decorView.itemShowing(R.id.recycler_view, "Brussel")!!.performClick()
        waitUntil { main.destination() == R.id.historyParkingFragment }

        // The button works once the session's location is loaded (it is shown before that).
        waitUntil { main.findViewById<View>(R.id.tv_restart)?.let { it.isShown && it.hasOnClickListeners() } == true }
        main.requireViewById<View>(R.id.tv_restart)!!.performClick()
        waitUntil { main.destination() == R.id.new_map_session_tab }
        // Parking again switches the bottom navigation tab, stores the plate and the paying
        // customer as the latest, and shows the session's location in the checkout sheet.
        assertEquals(R.id.new_map_session_tab, bottomNavigation.selectedItemId)
        assertEquals("1ABC123", SharedPrefUtil.LAST_USED_LICENSE_PLATE.getString(main))
        assertEquals("1000", SharedPrefUtil.MOST_RECENT_PAYMENT_CUSTOMER.getString(main))
        waitUntil { main.requireViewById<View>(R.id.checkoutBottomSheet).showsText("BXL1001") }
    }
}
